/*
 * Pairs a single news item's Data with message and status text.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_single_news

data class GetSingleNewsResponse(
    val data: Data,
    val message: String,
    val status: String
)

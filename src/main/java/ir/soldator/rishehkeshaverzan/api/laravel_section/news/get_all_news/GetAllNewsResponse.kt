/*
 * Wraps the whole list of news items with a status and message.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news

data class GetAllNewsResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

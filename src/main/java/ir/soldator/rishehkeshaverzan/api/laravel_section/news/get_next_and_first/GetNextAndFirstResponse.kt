/*
 * Pairs the neighbouring news ids in Data with message and status text.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_next_and_first

data class GetNextAndFirstResponse(
    val data: Data,
    val message: String,
    val status: String
)

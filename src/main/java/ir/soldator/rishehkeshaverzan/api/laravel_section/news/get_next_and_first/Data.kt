/*
 * Holds four news item ids: first, last, previous and next.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_next_and_first

data class Data(
    val first_news_id: Int,
    val last_news_id: Int,
    val previous_news_id: Int,
    val next_news_id: Int
)

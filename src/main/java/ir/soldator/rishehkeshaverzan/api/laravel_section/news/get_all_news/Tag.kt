/*
 * One tag on a news item, carrying its Pivot link record.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news

data class Tag(
    val created_at: String,
    val id: Int,
    val pivot: Pivot,
    val title: String,
    val updated_at: String
)

/*
 * Holds one tag on a news item; its timestamps stay unparsed strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_single_news

data class Tag(
    val created_at: String,
    val id: Int,
    val pivot: Pivot,
    val title: String,
    val updated_at: String
)

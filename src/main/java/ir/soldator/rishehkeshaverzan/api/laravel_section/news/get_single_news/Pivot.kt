/*
 * Links a tag id to a tagged item's id and type, all as strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_single_news

data class Pivot(
    val tag_id: String,
    val taggable_id: String,
    val taggable_type: String
)

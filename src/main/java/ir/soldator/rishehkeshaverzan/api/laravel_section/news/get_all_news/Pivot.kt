/*
 * Links a tag to a tagged item by taggable_id and taggable_type.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news

data class Pivot(
    val tag_id: String,
    val taggable_id: String,
    val taggable_type: String
)

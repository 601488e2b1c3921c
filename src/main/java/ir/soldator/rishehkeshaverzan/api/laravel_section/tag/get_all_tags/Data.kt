/*
 * Holds one tag's id and title with creation and update strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags

data class Data(
    val created_at: String,
    val id: Int,
    val title: String,
    val updated_at: String
)

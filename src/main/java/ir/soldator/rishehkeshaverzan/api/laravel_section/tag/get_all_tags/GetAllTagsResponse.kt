/*
 * Wraps this package's tag Data list with status and message strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags

data class GetAllTagsResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

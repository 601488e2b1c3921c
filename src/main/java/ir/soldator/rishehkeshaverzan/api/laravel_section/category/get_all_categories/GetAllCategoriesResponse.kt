/*
 * Holds a list of category Data entries with string message and status.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories

data class GetAllCategoriesResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

/*
 * Wraps a list of town entries with status and message strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns

data class GetTownsResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

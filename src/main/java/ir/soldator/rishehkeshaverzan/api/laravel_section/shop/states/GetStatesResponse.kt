/*
 * Response carrying the list of state entries, plus message and status strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states

data class GetStatesResponse(
    val `data`: List<Data>,
    val message: String,
    val status: String
)

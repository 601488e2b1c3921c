/*
 * Carries the id of the state whose towns are requested.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns

data class GetTownsRequest(
    val stateId: Int,
)

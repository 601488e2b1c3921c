/*
 * One state entry, pairing a numeric stateId with its stateName string.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states

data class Data(
    val stateId: Int,
    val stateName: String
)

/*
 * Holds one town's id and name plus the id of its state.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns

data class Data(
    val stateId: Int,
    val townId: Int,
    val townName: String
)

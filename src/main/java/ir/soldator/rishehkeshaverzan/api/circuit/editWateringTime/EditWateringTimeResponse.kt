/*
 * Fields match DeleteFarmerOfCircuitResponse exactly, yet the two remain separate, unassignable
 * types.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.editWateringTime

data class EditWateringTimeResponse(
    val data: Boolean,
    val status: Int,
    val status_message: String
)

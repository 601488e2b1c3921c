/*
 * Same three strings as DeleteFarmerOfCircuitRequest, plus one more required string, zaman.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.editWateringTime

data class EditWateringTimeRequest(
    val codemadar: String,
    val id : String,
    val token: String,
    val zaman : String
)

/*
 * Carries codechah, id and token as three non-null Strings per request.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer

data class ListNextWateringOfFarmerRequest(
    val codechah: String,
    val id: String,
    val token: String
)

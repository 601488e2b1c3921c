/*
 * Pairs the codechah and token strings into one request value.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.farmersList

data class FarmersListRequest(
    val codechah: String,
    val token: String
)

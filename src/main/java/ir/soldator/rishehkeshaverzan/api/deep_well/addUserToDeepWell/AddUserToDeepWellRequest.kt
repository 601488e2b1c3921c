/*
 * Bundles five strings, including codechah, mobile and token, into one immutable request value.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.addUserToDeepWell

data class AddUserToDeepWellRequest(
    val codechah: String,
    val mobile: String,
    val family: String,
    val meghdareab: String,
    val token: String
)

/*
 * Carries codechah, codemadar and token as three non-null Strings for one stop request.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.stop_deep_well

data class StopDeepWellRequest(
    val codechah: String,
    val codemadar: String,
    val token: String
)

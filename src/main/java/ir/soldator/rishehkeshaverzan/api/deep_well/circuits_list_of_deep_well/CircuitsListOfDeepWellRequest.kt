/*
 * Pairs codechah with token in one immutable request value.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well

data class CircuitsListOfDeepWellRequest(
    val codechah: String,
    val token: String
)

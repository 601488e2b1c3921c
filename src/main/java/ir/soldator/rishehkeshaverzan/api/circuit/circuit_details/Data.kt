/*
 * Combines one Info record with a list of Watering entries, which may be empty.
 */
package ir.soldator.rishehkeshaverzan.api.circuit.circuit_details

data class Data(
    val info: Info,
    val waterings: List<Watering>
)

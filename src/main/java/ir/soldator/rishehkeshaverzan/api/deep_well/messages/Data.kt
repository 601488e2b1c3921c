/*
 * Holds one message record as nine non-null strings; implementing java.io.Serializable lets whole
 * records go through Java serialization.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages

data class Data(
    val code_chahmotor: String,
    val code_karbar: String,
    val id_note: String,
    val note: String,
    val time_sabt: String,
    val type: String,
    val notemirab: String,
    val family: String,
    val avatar: String
) : java.io.Serializable

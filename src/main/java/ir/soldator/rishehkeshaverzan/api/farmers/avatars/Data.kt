/*
 * Holds one avatars entry, pairing an avatar String with its code_keshavarz String; two entries
 * are equal when both values match.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.avatars

data class Data(
    val avatar: String,
    val code_keshavarz: String
)

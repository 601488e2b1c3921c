/*
 * Groups three String fields, nested as the data of StatusSendMessageResponse.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.status_send_message

data class Data(
    val code_chahmotor: String,
    val code_keshavarz: String,
    val daryaft_payam: String
)

/*
 * Wraps a list of Data records with an integer status and its message text.
 */
package ir.soldator.rishehkeshaverzan.api.deep_well.messages

data class MessagesResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)

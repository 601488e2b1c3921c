/*
 * Wraps an untyped data payload with an integer status and status_message text.
 */
package ir.soldator.rishehkeshaverzan.api.findUserBycodemeli

data class FindUserBycodemeliResponse(
    val data: Any,
    val status: Int,
    val status_message: String
) {

}

/*
 * Holds an avatars reply: a list of Data entries, which may be empty, plus status and
 * status_message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.avatars

data class AvatarsResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)

/*
 * Wraps a list of Data entries with an integer status and its message.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.memberList

data class MembersListResponse(
    val data: List<Data>,
    val status: Int,
    val status_message: String
)

/*
 * Pairs a token with a user id, both kept as strings.
 */
package ir.soldator.rishehkeshaverzan.api.farmers.memberList

data class MembersListRequest(
    val token: String,
    val userid: String
)

/*
 * Groups a user id with three fields that share names with Userinfo fields, all strings.
 */
package ir.soldator.rishehkeshaverzan.api.profileEdit

data class ProfileEditRequest(
    val userid: String,
    val family: String,
    val fathername: String,
    val codemeli: String
)

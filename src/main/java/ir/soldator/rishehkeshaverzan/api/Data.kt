/*
 * Holds one user record from a paged list, with Gson mapping snake_case keys such as first_name
 * onto camelCase properties.
 */
package ir.soldator.rishehkeshaverzan.api

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("avatar")
    var avatar: String,
    @SerializedName("email")
    var email: String,
    @SerializedName("first_name")
    var firstName: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("last_name")
    var lastName: String
)

/*
 * Holds a text and URL pair that Gson maps from the JSON fields text and url.
 */
package ir.soldator.rishehkeshaverzan.api

import com.google.gson.annotations.SerializedName

data class Support(
    @SerializedName("text")
    var text: String,
    @SerializedName("url")
    var url: String
)

/*
 * Models one page of a user list, in which Gson fills data with Data entries plus the page,
 * per_page, total and total_pages counters and support.
 */
package ir.soldator.rishehkeshaverzan.api

import com.google.gson.annotations.SerializedName

data class ResponseListUsers(
    @SerializedName("data")
    var `data`: List<Data>,
    @SerializedName("page")
    var page: Int,
    @SerializedName("per_page")
    var perPage: Int,
    @SerializedName("support")
    var support: Support,
    @SerializedName("total")
    var total: Int,
    @SerializedName("total_pages")
    var totalPages: Int
)

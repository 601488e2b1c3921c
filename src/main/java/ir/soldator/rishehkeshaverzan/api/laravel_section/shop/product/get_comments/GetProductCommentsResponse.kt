/*
 * Wraps the list of comments with a status and a message; callers can change the list in place.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments

data class GetProductCommentsResponse(
    val data: MutableList<Data>,
    val message: String,
    val status: String
)

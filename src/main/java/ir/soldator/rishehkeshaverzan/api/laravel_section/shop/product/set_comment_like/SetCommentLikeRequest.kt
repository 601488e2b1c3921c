/*
 * Request body for setting a like status on one opinion, chosen by opinions_id.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like

data class SetCommentLikeRequest(
    val like_status: Int,
    val opinions_id: Int
)

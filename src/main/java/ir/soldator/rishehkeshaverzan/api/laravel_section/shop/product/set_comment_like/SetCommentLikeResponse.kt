/*
 * Top-level like response whose data field wraps the returned opinion, plus message and status.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like

data class SetCommentLikeResponse(
    val `data`: Data,
    val message: String,
    val status: String
)

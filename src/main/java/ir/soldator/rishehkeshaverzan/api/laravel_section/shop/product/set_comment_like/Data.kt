/*
 * Holds the opinion carried in a like response, typed as the comments-listing Data.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like

data class Data(
    val opinion: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data
)

/*
 * Declares like and dislike callbacks for a buyer comment, each receiving that comment's Data
 * item.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

interface ItemCommentBuyerClickListener {
    fun onLikeButtonClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data)
    fun onDislikeButtonClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data)
}

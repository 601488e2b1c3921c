/*
 * Declares the cart row actions remove, increase and reduce, each passing the product's cart Data.
 */
package ir.soldator.rishehkeshaverzan.adapters.interfaces

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data

interface ItemCartShopClickListener {
    fun onRemoveProductCartClick(item: Data)
    fun onIncreaseProductCartClick(item: Data)
    fun onReduceProductCartClick(item: Data)
}

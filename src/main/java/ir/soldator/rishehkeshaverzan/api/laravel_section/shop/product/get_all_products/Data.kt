/*
 * Models one entry of the all-products list, embedding its Category and reusing the Booth type
 * from the single-product package.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product.Booth

/**
 * Price and discount values are Strings, and only the two discount fields are nullable, so readers
 * must handle null there.
 */
data class Data(
    val banner_image: String,
    val banner_url: String,
    val booth: Booth,
    val category: Category,
    val category_id: String,
    val code: Any,
    val created_at: String,
    val description: String,
    val discount_percent: String?,
    val discounted_price: String?,
    val id: Int,
    val image: String,
    val image_url: String,
    val number: String,
    val price: String,
    val short_description: String,
    val title: String,
    val updated_at: String
)

/*
 * One product line in SubmitOrderRequest; both the id and the count are strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order

data class ProductId(
    val count: String,
    val id: String
)

/*
 * Wraps one category_id, which is held as a String rather than a number.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_products_in_categories

data class GetProductsInCategoriesRequest(
    val category_id: String
)

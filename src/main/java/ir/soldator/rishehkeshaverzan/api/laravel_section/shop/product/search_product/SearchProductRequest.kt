/*
 * Wraps one search string and has the same shape as SearchMediaRequest.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product

data class SearchProductRequest(
    val search: String
)

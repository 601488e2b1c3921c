/*
 * Carries the list of matching products plus the server's message and status strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product

data class SearchProductResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

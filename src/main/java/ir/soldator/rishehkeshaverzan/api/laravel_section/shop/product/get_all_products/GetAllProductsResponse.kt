/*
 * Wraps the all-products reply as a list of Data entries plus status and message strings.
 */
package ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products

data class GetAllProductsResponse(
    val data: List<Data>,
    val message: String,
    val status: String
)

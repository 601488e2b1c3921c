/*
 * Stores the latest-ten products list from a successful response in tenLastProductsList and turns
 * loading off.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.GetAllProductsResponse
import retrofit2.Response

suspend fun handleTenLastProductsResponse(
    response: Response<GetAllProductsResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        // Uses the same response type as the special-products handler, and only the target holder
        // differs.
        viewModel.tenLastProductsList.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        viewModel.onError("Error : ${response.message()} ")
    }
}

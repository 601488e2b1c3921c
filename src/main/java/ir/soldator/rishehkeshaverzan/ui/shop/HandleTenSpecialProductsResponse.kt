/*
 * Stores the special-ten products list from a successful response in tenSpecialProductsList, then
 * clears loading.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.GetAllProductsResponse
import retrofit2.Response

suspend fun handleTenSpecialProductsResponse(
    response: Response<GetAllProductsResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        viewModel.tenSpecialProductsList.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        // On failure loading stays as it was, and onError receives the status message.
        viewModel.onError("Error : ${response.message()} ")
    }
}

/*
 * Publishes one product's details, taken from the response body's data, to the ViewModel's product
 * holder and ends loading.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product.GetSingleProductResponse
import retrofit2.Response

suspend fun handleSingleProductResponse(
    response: Response<GetSingleProductResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        // A successful response with a null body throws here because of the non-null assertion.
        viewModel.product.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        viewModel.onError("Error : ${response.message()} ")
    }
}

/*
 * Delivers the towns list from a successful response to townsList and clears loading, or reports
 * the HTTP message on failure.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.GetTownsResponse
import retrofit2.Response

suspend fun handleTownsResponse(
    response: Response<GetTownsResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        viewModel.townsList.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        viewModel.onError("Error : ${response.message()} ")
    }
}

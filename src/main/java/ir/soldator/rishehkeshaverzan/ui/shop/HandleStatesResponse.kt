/*
 * Delivers the states list from a successful response to statesList, or reports an unsuccessful
 * one through onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states.GetStatesResponse
import retrofit2.Response

suspend fun handleStatesResponse(
    response: Response<GetStatesResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        viewModel.statesList.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        // response.message() supplies the HTTP reason phrase for the error text.
        viewModel.onError("Error : ${response.message()} ")
    }
}

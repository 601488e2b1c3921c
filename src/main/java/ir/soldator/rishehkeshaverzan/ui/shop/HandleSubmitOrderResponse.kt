/*
 * Handles the online-payment order response by posting the returned payment URL to urlPayment and
 * clearing loading.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.SubmitOrderPaymentOnlineResponse
import retrofit2.Response

suspend fun handleSubmitOrderResponse(
    response: Response<SubmitOrderPaymentOnlineResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        // Unlike the sibling handlers, this reads the body's url field rather than data.
        viewModel.urlPayment.postValue(response.body()!!.url)
        viewModel.loading.value = false
    } else {
        viewModel.onError("Error : ${response.message()} ")
    }
}

/*
 * Turns the Retrofit response of an add-or-update cart call into ShopViewModel updates: run reads
 * the response given at construction, a success fills cartProduct and baseResponse, and a failure
 * goes to onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.BaseResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update.AddAndUpdateCartProductsResponse

import retrofit2.Response

class AddAndUpdateCartProductsHandler(
    private val response: Response<AddAndUpdateCartProductsResponse>,
    private val viewModel: ShopViewModel
) {

    fun run() {
        if (response.isSuccessful) {
            viewModel.cartProduct.postValue(response.body()!!.data)
            // The BaseResponse gets an empty first field plus the body's message and status, so
            // baseResponse carries the server's own message.
            viewModel.baseResponse.postValue(
                BaseResponse(
                    "",
                    response.body()!!.message, response.body()!!.status
                )
            )
            viewModel.loading.value = false

        } else {
            viewModel.onError("Error : ${response.message()} ")
        }
    }

}

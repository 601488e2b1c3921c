/*
 * Applies the Retrofit response of a delete-cart-product call to ShopViewModel. A successful HTTP
 * response is split again on the body's status field, and both branches post the body's message
 * and status as a BaseResponse. A failed HTTP response only reaches onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.BaseResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete.DeleteCartProductResponse

import retrofit2.Response

internal class DeleteCartProductHandler(
    private val response: Response<DeleteCartProductResponse>,
    private val viewModel: ShopViewModel
) {

    fun run() {
        if (response.isSuccessful) {
            // Status is compared as exact text, so values such as "TRUE" or "1" take the false
            // branch and post false to isDeleteProduct.
            if (response.body()!!.status == "true") {
                viewModel.isDeleteProduct.postValue(true)
                viewModel.baseResponse.postValue(
                    BaseResponse(
                        "",
                        response.body()!!.message, response.body()!!.status
                    )
                )
            } else {
                viewModel.isDeleteProduct.postValue(false)
                viewModel.baseResponse.postValue(
                    BaseResponse(
                        "",
                        response.body()!!.message, response.body()!!.status
                    )
                )
            }
            viewModel.loading.value = false

        } else {
            viewModel.onError("Error : ${response.message()} ")
        }
    }
}

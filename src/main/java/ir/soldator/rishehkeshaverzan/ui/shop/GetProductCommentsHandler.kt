/*
 * Handles a product-comments response for ShopViewModel: a success posts the comment data to
 * commentsProductList and clears loading, a failure goes to onError, and both paths log the body
 * under the ShopViewModel tag.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import android.util.Log

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.GetProductCommentsResponse

import retrofit2.Response

internal class GetProductCommentsHandler(
    private val response: Response<GetProductCommentsResponse>,
    private val viewModel: ShopViewModel
) {

    fun run() {
        if (response.isSuccessful) {
            Log.d("ShopViewModel", response.body().toString())
            viewModel.commentsProductList.postValue(
                response.body()!!.data
            )
            viewModel.loading.value = false
        } else {
            viewModel.onError("Error : ${response.message()} ")
            // For an unsuccessful response Retrofit leaves body() null, so this line logs "null".
            Log.d("ShopViewModel", response.body().toString())
        }
    }
}

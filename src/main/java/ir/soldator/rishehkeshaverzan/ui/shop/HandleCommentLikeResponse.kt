/*
 * Feeds a comment-like response into ShopViewModel, posting the body's data to commentLike on
 * success.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like.SetCommentLikeResponse
import retrofit2.Response

suspend fun handleCommentLikeResponse(
    response: Response<SetCommentLikeResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        viewModel.commentLike.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        // Non-2xx responses leave loading untouched and pass the HTTP status message to onError.
        viewModel.onError("Error : ${response.message()} ")
    }
}

/*
 * Feeds a tags response into ShopViewModel: a success posts the body data to tagList and clears
 * loading, while any non-2xx response sends an error string built from response.message() to
 * onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.GetAllTagsResponse

import retrofit2.Response

class GetAllTagsHandler(
    private val response: Response<GetAllTagsResponse>,
    private val viewModel: ShopViewModel
) {
    fun run() {
        if (response.isSuccessful) {
            viewModel.tagList.postValue(response.body()!!.data)
            viewModel.loading.value = false
        } else {
            viewModel.onError("Error : ${response.message()} ")
        }

    }

}

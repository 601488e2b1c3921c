/*
 * Moves the category data from a successful Retrofit response into ShopViewModel.categoryList and
 * clears loading; an unsuccessful response passes the HTTP reason phrase to onError instead.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.GetAllCategoriesResponse

import retrofit2.Response

class GetAllCategoriesHandler(
    private val response: Response<GetAllCategoriesResponse>,
    private val viewModel: ShopViewModel
) {
    fun run() {
        if (response.isSuccessful) {
            viewModel.categoryList.postValue(response.body()!!.data)
            viewModel.loading.value = false
        } else {
            viewModel.onError("Error : ${response.message()} ")
        }

    }

}

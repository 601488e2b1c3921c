/*
 * Publishes product search results from a successful response to searchProductResultsList, then
 * clears the loading flag.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product.SearchProductResponse
import retrofit2.Response

suspend fun handleSearchProductResultsResponse(
    response: Response<SearchProductResponse>,
    viewModel: ShopViewModel
) {
    if (response.isSuccessful) {
        viewModel.searchProductResultsList.postValue(response.body()!!.data)
        viewModel.loading.value = false
    } else {
        // On failure only the error text reaches the ViewModel, and searchProductResultsList keeps
        // its previous value.
        viewModel.onError("Error : ${response.message()} ")
    }
}

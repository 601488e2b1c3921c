/*
 * Publishes the data of a successful all-products response to ShopViewModel.productList and sets
 * loading to false; on HTTP failure only onError is called, and productList is left untouched.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.GetAllProductsResponse

import retrofit2.Response

class GetAllProductsHandler(
    private val response: Response<GetAllProductsResponse>,
    private val viewModel: ShopViewModel
) {
    fun run() {
        if (response.isSuccessful) {
            viewModel.productList.postValue(response.body()!!.data)
            viewModel.loading.value = false
        } else {
            viewModel.onError("Error : ${response.message()} ")
        }

    }

}

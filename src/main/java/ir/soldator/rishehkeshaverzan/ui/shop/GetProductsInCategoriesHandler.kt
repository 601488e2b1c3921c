/*
 * Posts the product data from a successful response to ShopViewModel.productsInCategoriesList and
 * clears loading; a failed response goes to onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.GetAllProductsResponse

import retrofit2.Response

/**
 * Takes the same GetAllProductsResponse type as the all-products handler, but writes to a separate
 * field, so the two product lists stay apart.
 */
internal class GetProductsInCategoriesHandler(
    private val response: Response<GetAllProductsResponse>,
    private val viewModel: ShopViewModel
) {
    fun run() {
        if (response.isSuccessful) {
            viewModel.productsInCategoriesList.postValue(
                response.body()!!.data
            )
            viewModel.loading.value = false
        } else {
            viewModel.onError("Error : ${response.message()} ")
        }
    }
}

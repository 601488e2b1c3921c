/*
 * Fills the cart state of ShopViewModel from a cart-products response, or reports the HTTP failure
 * through onError.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.GetCartProductsResponse

import retrofit2.Response

class GetCartProductsHandler(
    private val response: Response<GetCartProductsResponse>,
    private val viewModel: ShopViewModel
) {
    fun run() {
        if (response.isSuccessful) {
            viewModel.cartProductsList.postValue(response.body()!!.data)
            // The cart count is the size of the same list that was just posted, so an empty cart
            // posts 0.
            viewModel.numberProductsInCart.postValue(response.body()!!.data.size)
            viewModel.loading.value = false

        } else {
            viewModel.onError("Error : ${response.message()} ")
        }
    }
}

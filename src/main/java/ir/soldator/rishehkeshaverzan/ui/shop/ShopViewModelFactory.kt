/*
 * Creates ShopViewModel instances on one shared ShopRepository for ViewModelProvider.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ShopViewModelFactory(private val repository: ShopRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for any supertype of ShopViewModel. Any other
        // class throws IllegalArgumentException.
        return if (modelClass.isAssignableFrom(ShopViewModel::class.java)) {
            ShopViewModel(this.repository) as T
        } else {
            throw IllegalArgumentException("ViewModel Not Found")
        }
    }
}

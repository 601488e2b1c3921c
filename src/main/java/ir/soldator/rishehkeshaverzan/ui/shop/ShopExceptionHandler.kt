/*
 * Reports uncaught coroutine exceptions to ShopViewModel.onError. It is registered under the
 * CoroutineExceptionHandler key, so any coroutine context that contains it routes failures here.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShopExceptionHandler(private val viewModel: ShopViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, ex: Throwable) {
        // If localizedMessage is null, the string template inserts the text null.
        viewModel.onError("Exception handled: ${ex.localizedMessage}")
    }
}

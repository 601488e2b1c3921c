// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime), a replacement
// written for this project. Base of the binding classes inflated through DataBindingUtil.
package androidx.databinding

import androidx.viewbinding.ViewBinding

abstract class ViewDataBinding : ViewBinding {
    /**
     * Applies pending binding-expression updates now. The project's layouts have no binding
     * expressions, so nothing is ever pending and there is nothing to apply.
     */
    fun executePendingBindings() {}
}

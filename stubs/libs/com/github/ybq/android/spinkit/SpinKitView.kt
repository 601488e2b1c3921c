// Stand-in for SpinKitView of the SpinKit library (com.github.ybq.android.spinkit), a
// replacement written for this project. An indeterminate ProgressBar whose drawable is a Sprite
// (a Circle unless another is set), tinted with the theme's accent colour, animating while shown.
package com.github.ybq.android.spinkit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Circle

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        isIndeterminate = true
        indeterminateDrawable = Circle()
    }

    override fun setIndeterminateDrawable(d: Drawable?) {
        if (d is Sprite) d.color = accentColor()
        super.setIndeterminateDrawable(d)
        if (d is Sprite && isShown) d.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val d = indeterminateDrawable
        if (d is Sprite) {
            if (isShown) d.start() else d.stop()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (indeterminateDrawable as? Sprite)?.let { if (isShown) it.start() }
    }

    override fun onDetachedFromWindow() {
        (indeterminateDrawable as? Sprite)?.stop()
        super.onDetachedFromWindow()
    }

    private fun accentColor(): Int {
        val tv = TypedValue()
        return if (context.theme.resolveAttribute(android.R.attr.colorAccent, tv, true) &&
            tv.type >= TypedValue.TYPE_FIRST_COLOR_INT && tv.type <= TypedValue.TYPE_LAST_COLOR_INT
        ) tv.data else 0xFF808080.toInt()
    }
}

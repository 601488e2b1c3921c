// Stand-in for the loading-button library behind no_access_dialog's btnSubmitRequest (the app
// code names no import for it), a replacement written for this project.
// startAnimation() disables the button, hides its text and spins a progress arc in its middle;
// doneLoadingAnimation(color, bitmap) stops that and shows the bitmap centred on the colour.
package stubs.widget

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Looper
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import com.google.android.material.button.MaterialButton
import kotlin.math.min

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialButton(context, attrs) {

    private enum class State { IDLE, LOADING, DONE }

    private var state = State.IDLE
    private var doneBitmap: Bitmap? = null
    private var sweepStart = 0f

    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val arcRect = RectF()
    private val dstRect = Rect()

    private val spinner = ValueAnimator.ofFloat(0f, 360f).apply {
        duration = 900L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            sweepStart = it.animatedValue as Float
            invalidate()
        }
    }

    /** Shows the progress state: disabled, text hidden, a spinning arc. */
    fun startAnimation() = onUiThread {
        if (state == State.IDLE) {
            arcPaint.color = textColors.defaultColor
            setTextColor(Color.TRANSPARENT)
        }
        state = State.LOADING
        doneBitmap = null
        isEnabled = false
        spinner.start()
        invalidate()
    }

    /** Ends the progress state and shows [bitmap] centred on a [fillColor] background. */
    fun doneLoadingAnimation(fillColor: Int, bitmap: Bitmap) = onUiThread {
        if (state == State.IDLE) {
            setTextColor(Color.TRANSPARENT)
        }
        spinner.cancel()
        state = State.DONE
        isEnabled = false
        backgroundTintList = ColorStateList.valueOf(fillColor)
        doneBitmap = bitmap
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val contentW = width - paddingLeft - paddingRight
        val contentH = height - paddingTop - paddingBottom
        val cx = paddingLeft + contentW / 2f
        val cy = paddingTop + contentH / 2f
        when (state) {
            State.LOADING -> {
                val radius = min(contentW, contentH) * 0.35f
                arcPaint.strokeWidth = radius / 4f
                arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius)
                canvas.drawArc(arcRect, sweepStart, 270f, false, arcPaint)
            }
            State.DONE -> doneBitmap?.let { bmp ->
                // Fit inside 70% of the content height, keeping the bitmap's proportions.
                val box = min(contentW, contentH) * 0.7f
                val scale = min(box / bmp.width, box / bmp.height)
                val w = bmp.width * scale
                val h = bmp.height * scale
                dstRect.set(
                    (cx - w / 2).toInt(), (cy - h / 2).toInt(),
                    (cx + w / 2).toInt(), (cy + h / 2).toInt()
                )
                canvas.drawBitmap(bmp, null, dstRect, bitmapPaint)
            }
            State.IDLE -> Unit
        }
    }

    override fun onDetachedFromWindow() {
        spinner.cancel()
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (state == State.LOADING && !spinner.isStarted) spinner.start()
    }

    // The result of a request may arrive on a background thread.
    private fun onUiThread(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action() else post { action() }
    }
}

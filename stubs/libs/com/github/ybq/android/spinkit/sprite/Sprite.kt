// Stand-in for Sprite of the SpinKit library (com.github.ybq.android.spinkit), a replacement
// written for this project. An animated Drawable: while running it redraws itself every frame
// with the progress of an endless cycle (0..1) and subclasses draw that frame.
package com.github.ybq.android.spinkit.sprite

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator

abstract class Sprite : Drawable(), Animatable {

    /** Colour the sprite is drawn in. */
    var color: Int = 0xFF808080.toInt()
        set(value) {
            field = value
            invalidateSelf()
        }

    protected val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var progress = 0f
    private var alphaValue = 255

    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = cycleMillis()
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
    }

    /** Length of one animation cycle. */
    protected open fun cycleMillis(): Long = 1200L

    /** Draws the frame at [progress] (0..1) of the cycle inside [bounds]. */
    protected abstract fun drawFrame(canvas: Canvas, bounds: Rect, progress: Float)

    override fun draw(canvas: Canvas) {
        paint.color = color
        paint.alpha = paint.alpha * alphaValue / 255
        drawFrame(canvas, bounds, progress)
    }

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    override fun setAlpha(alpha: Int) {
        alphaValue = alpha
        invalidateSelf()
    }

    override fun getAlpha(): Int = alphaValue

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

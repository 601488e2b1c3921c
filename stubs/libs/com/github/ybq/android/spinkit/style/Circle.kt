// Stand-in for the Circle style of the SpinKit library (com.github.ybq.android.spinkit), a
// replacement written for this project. Twelve dots on a ring; a wave of growth runs round it.
package com.github.ybq.android.spinkit.style

import android.graphics.Canvas
import android.graphics.Rect
import com.github.ybq.android.spinkit.sprite.Sprite
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class Circle : Sprite() {

    override fun drawFrame(canvas: Canvas, bounds: Rect, progress: Float) {
        val size = min(bounds.width(), bounds.height()).toFloat()
        if (size <= 0f) return
        val cx = bounds.exactCenterX()
        val cy = bounds.exactCenterY()
        val maxDot = size / 12f
        val ring = size / 2f - maxDot
        for (i in 0 until DOTS) {
            // Each dot lags the one before it by 1/12 of the cycle; it grows then shrinks.
            var phase = progress - i.toFloat() / DOTS
            if (phase < 0f) phase += 1f
            val scale = if (phase < 0.4f) phase / 0.4f
            else if (phase < 0.8f) 1f - (phase - 0.4f) / 0.4f
            else 0f
            if (scale <= 0f) continue
            val angle = Math.toRadians(i * 360.0 / DOTS - 90.0)
            val x = cx + ring * cos(angle).toFloat()
            val y = cy + ring * sin(angle).toFloat()
            canvas.drawCircle(x, y, maxDot * scale, paint)
        }
    }

    private companion object {
        const val DOTS = 12
    }
}

/*
 * Draws a stroked circle at the centre of the view, with a line of red centred text at the same
 * point. The three-argument constructor, which the shorter constructors chain into, reads the
 * circle colour and radius from styled attributes and sets up both paints once. onDraw then works
 * out the centre again from the current width and height on every pass, so the drawing stays
 * centred after a resize.
 */
package ir.soldator.rishehkeshaverzan.utils.custom_view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ir.soldator.rishehkeshaverzan.R

class TagsTextView : View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val paint = Paint()
    private val textPaint = Paint (ANTI_ALIAS_FLAG)

    private var centerOfX = 340f
    private var centerOfY = 340f
    /**
     * Default radius in pixels, replaced in the constructor by the styled attribute at index 1,
     * which falls back to the same 140.
     */
    private var radiusOfCircleView = 140f
    private var isCenter = false

    override fun onDraw(canvas: Canvas) {
        // Integer halving comes before the float conversion, so a width of 301 gives 150f rather
        // than 150.5f.
        centerOfX = (width / 2).toFloat()
        centerOfY = (height / 2).toFloat()

        canvas?.drawCircle(centerOfX, centerOfY, radiusOfCircleView, paint)
        canvas?.drawText("test" , centerOfX , centerOfY , textPaint)
        super.onDraw(canvas)
    }


    constructor(context: Context , attrs: AttributeSet? , defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Indexes 0, 1 and 2 below refer to the attribute order inside R.styleable.TagsTextView.
        val typedArray: TypedArray? = context.theme.obtainStyledAttributes(attrs, R.styleable.TagsTextView, 0, 0)
        paint.color = typedArray?.getColor(0, ContextCompat.getColor(context, android.R.color.background_dark)) ?: android.R.color.black
        isCenter = typedArray?.getBoolean(2, false) ?: false
        radiusOfCircleView = typedArray?.getDimension(1, 140f) ?: 140f
        typedArray?.recycle()

        // The stroke straddles the circle's outline, so a radius of 140 paints a ring from 120 to
        // 160 pixels out.
        paint.strokeWidth = 40f
        paint.style = Paint.Style.STROKE

        textPaint.color = ContextCompat.getColor(context, android.R.color.holo_red_dark)
        textPaint.textSize = 34f
        // With CENTER alignment the x coordinate is the middle of the text, while y stays the
        // baseline, so the text sits just above the circle's centre.
        textPaint.textAlign = Paint.Align.CENTER

    }

}

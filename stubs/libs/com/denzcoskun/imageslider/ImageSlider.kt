// Stand-in for ImageSlider of the ImageSlider library (com.denzcoskun.imageslider), a replacement
// written for this project. Shows slides (image loaded from its URL with Glide, title over its
// bottom edge) one at a time in a ViewPager2, advancing by itself every few seconds until
// stopSliding() is called; a tap reports the slide's position to the ItemClickListener.
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel

/**
 * Shows the slides in a ViewPager2 and, after each setImageList call, moves to the next slide
 * every PERIOD_MS milliseconds, wrapping from the last slide to the first, until stopSliding is
 * called; detaching from the window pauses that timer, and reattaching restarts it only while
 * auto-advance is still on. This stub passes attrs to FrameLayout without reading any of its own
 * XML attributes and draws no page indicator, unlike the library, whose iss_ attributes set
 * options such as the period and placeholder and which shows indicator dots.
 */
class ImageSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val pager = ViewPager2(context)
    private val slides = ArrayList<SlideModel>()
    private var scaleType: ImageView.ScaleType = ScaleTypes.FIT.imageScaleType
    private var itemClickListener: ItemClickListener? = null

    private val handler = Handler(Looper.getMainLooper())
    private var autoSlide = false
    private val advance = object : Runnable {
        override fun run() {
            if (!autoSlide || slides.size < 2) return
            pager.setCurrentItem((pager.currentItem + 1) % slides.size, true)
            handler.postDelayed(this, PERIOD_MS)
        }
    }

    private val adapter = object : RecyclerView.Adapter<SlideHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder =
            SlideHolder(parent.context)

        override fun getItemCount(): Int = slides.size

        override fun onBindViewHolder(holder: SlideHolder, position: Int) {
            val slide = slides[position]
            holder.image.scaleType = scaleType
            Glide.with(holder.image).load(slide.imageUrl).into(holder.image)
            holder.title.text = slide.title
            holder.title.visibility = if (slide.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.itemView.setOnClickListener {
                val pos = holder.bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) itemClickListener?.onItemSelected(pos)
            }
        }
    }

    init {
        pager.adapter = adapter
        addView(pager, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
    }

    /** Replaces the slides, shows the first one and starts advancing automatically. */
    fun setImageList(imageList: List<SlideModel>, scaleType: ScaleTypes) {
        this.scaleType = scaleType.imageScaleType
        slides.clear()
        slides.addAll(imageList)
        @Suppress("NotifyDataSetChanged")
        adapter.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
        startAutoSlide()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    /** Stops the automatic advance; the user can still swipe. */
    fun stopSliding() {
        autoSlide = false
        handler.removeCallbacks(advance)
    }

    private fun startAutoSlide() {
        autoSlide = true
        handler.removeCallbacks(advance)
        handler.postDelayed(advance, PERIOD_MS)
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(advance)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoSlide) {
            handler.removeCallbacks(advance)
            handler.postDelayed(advance, PERIOD_MS)
        }
    }

    private class SlideHolder(context: Context) : RecyclerView.ViewHolder(FrameLayout(context)) {
        val image = ImageView(context)
        val title = TextView(context)

        init {
            val root = itemView as FrameLayout
            root.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.MATCH_PARENT
            )
            root.isClickable = true
            root.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            val pad = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 8f, context.resources.displayMetrics
            ).toInt()
            title.setPadding(pad * 2, pad, pad * 2, pad)
            title.setTextColor(Color.WHITE)
            title.setBackgroundColor(0x80000000.toInt())
            title.maxLines = 2
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            root.addView(
                title,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            )
        }
    }

    private companion object {
        const val PERIOD_MS = 3000L
    }
}

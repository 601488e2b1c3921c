/*
 * Shows a product list in a RecyclerView, one item_shop row per Data entry. onCreateViewHolder
 * inflates a row and NewsViewHolder looks up its views once. onBindViewHolder then fills that
 * holder from mList at the given position and switches the price display between its plain and
 * discounted forms. A row tap goes to navigation and an add-to-cart tap goes to an optional
 * listener. The list is kept as passed in, and getItemCount reads its size.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.Data
import java.text.DecimalFormat
import java.text.NumberFormat

class ShopAdapter (
    private val mList: List<Data>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Define an interface
    interface OnAddToCartClickListener {
        fun onAddToCartClick(productId: Int)
    }

    /**
     * Null until set; while null, the safe call in the button handler makes add-to-cart taps do
     * nothing. The handler reads this field only when tapped, so a listener set after binding
     * still takes effect.
     */
    private var onAddToCartClickListener: OnAddToCartClickListener? = null

    // Method to set the listener
    fun setOnAddToCartClickListener(onAddToCartClickListener: OnAddToCartClickListener) {
        this.onAddToCartClickListener = onAddToCartClickListener
    }
    /**
     * Caches the row's views when the row is inflated, so item_shop must contain every id looked
     * up here.
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val price: TextView = itemView.findViewById(R.id.price)
        val discountedPrice: TextView = itemView.findViewById(R.id.discounted_price)
        val bgDiscountPercent: ImageView = itemView.findViewById(R.id.bgDiscountPercent)
        val discountPercent: TextView = itemView.findViewById(R.id.discountPercent)
        val category: TextView = itemView.findViewById(R.id.category)

        val btnAddToCart: Button = itemView.findViewById(R.id.btnAddToCart)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // gives the row its layout params.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop, parent, false)
        return NewsViewHolder(view)
    }

    /**
     * The click lambdas capture news, never position, which is why the lint warning on position is
     * suppressed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val news = mList[position]

        Log.d("ELIAS_LOG", mList.toString())

        // The cast holds because onCreateViewHolder returns only NewsViewHolder instances; any
        // other holder type would throw ClassCastException.
        val newsHolder = holder as NewsViewHolder

        newsHolder.title.text = news.title

        // Create a DecimalFormat object for formatting
        val formatter: NumberFormat = DecimalFormat("#,###")

        // Format the price and discounted price values
        val formattedPrice = formatter.format(news.price.toDouble())

        // The pattern #,### groups thousands and drops decimals, so 1250000 becomes 1,250,000
        // where the default locale uses commas. A non-null discounted_price selects the discounted
        // display; both branches set the text, strike flag and visibilities so a recycled row
        // keeps nothing from its last item.
        if (news.discounted_price != null) {
            val formattedDiscountedPrice = formatter.format(news.discounted_price.toDouble())
            // Display the formatted price values
            newsHolder.price.text = "$formattedPrice تومان"
            // This adds strike-through to the existing paint flags. The else branch clears only
            // that bit.
            newsHolder.price.paintFlags = newsHolder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            newsHolder.discountedPrice.text = "$formattedDiscountedPrice تومان"
            // The percent sign goes first, so a discount_percent of 20 reads %20.
            newsHolder.discountPercent.text = "%" + news.discount_percent
            // A recycled holder may have had these hidden
            newsHolder.discountedPrice.visibility = View.VISIBLE
            newsHolder.bgDiscountPercent.visibility = View.VISIBLE
            newsHolder.discountPercent.visibility = View.VISIBLE
        } else {
            // If there's no discounted price, hide the corresponding TextView elements
            newsHolder.price.text = "$formattedPrice تومان"
            newsHolder.price.paintFlags = newsHolder.price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            // INVISIBLE keeps the discounted price's space in the layout, while GONE removes the
            // badge and its background entirely.
            newsHolder.discountedPrice.visibility = View.INVISIBLE
            newsHolder.bgDiscountPercent.visibility = View.GONE
            newsHolder.discountPercent.visibility = View.GONE
        }

        // Glide replaces any earlier request on this ImageView, shows placeholder_image while
        // loading and no_image if the load fails.
        newsHolder.category.text = news.category.title

        // Load the image using Glide
        Glide.with(holder.itemView.context)
            .load(news.image_url)
            .placeholder(R.drawable.placeholder_image) // Optional placeholder image
            .error(R.drawable.no_image) // Optional error image
            .into(newsHolder.image)

        // Handlers are reset on every bind so each captures the current item. The action is
        // resolved from the current navigation destination, so the list must be shown where that
        // action is defined.
        newsHolder.itemView.setOnClickListener {

            val bundle = bundleOf(
                "productId" to news.id
            )

            it.findNavController()
                .navigate(
                    R.id.action_navigation_shop_to_singleProductFragment, bundle
                )
        }

        newsHolder.btnAddToCart.setOnClickListener {
            // Only the product id reaches the listener.
            onAddToCartClickListener?.onAddToCartClick(news.id)

        }

    }

    override fun getItemCount(): Int {
        return mList.size
    }
}

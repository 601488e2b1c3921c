/*
 * Binds product search results into item_shop rows showing the title, the price with thousands
 * separators and a currency word, an optional discounted price with the original struck through
 * and a percent badge, the category, and an image loaded by Glide. Tapping a row opens the
 * single-product screen with the id under "productId". The add-to-cart button passes the id to the
 * listener registered through setOnAddToCartClickListener, and with none registered it does
 * nothing.
 */
package ir.soldator.rishehkeshaverzan.adapters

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
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product.Data

import java.text.DecimalFormat
import java.text.NumberFormat

class SearchProductAdapter(private val mList: List<Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Receives only the product id; the caller looks up anything else it needs.
     */
    interface OnAddToCartClickListener {
        fun onAddToCartClick(productId:Int)
    }
    private var onAddToCartClickListener: OnAddToCartClickListener?=null

    /**
     * Despite its name, this holds the product row's views.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_shop, parent, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        Log.d("ELIAS_LOG", mList.toString())

        val productHolder = holder as NewsViewHolder
        productHolder.title.text = item.title

        // Groups digits in threes and shows no decimals, for example 1250000 becomes "1,250,000";
        // any fraction is rounded, and the separator comes from the default locale.
        val formatter: NumberFormat = DecimalFormat("#,###")
        val priceFa: String = formatter.format(item.price.toDouble())

        // A discount is shown only when discounted_price is non-null; discount_percent is not
        // checked on its own.
        if(item.discounted_price!=null){
            val discountedPriceFa: String = formatter.format(item.discounted_price!!.toDouble())

            productHolder.price.text = "$priceFa تومان"
            // This adds strike-through to the existing paint flags.
            productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            productHolder.discountedPrice.text = "$discountedPriceFa تومان"
            // The percent sign goes in front, so a discount_percent of 20 shows "%20".
            productHolder.discountPercent.text = "%" + item.discount_percent
            // Both branches set every discount view, because a recycled holder may still show the
            // state of the previous item.
            productHolder.discountedPrice.setVisibility(View.VISIBLE)
            productHolder.bgDiscountPercent.setVisibility(View.VISIBLE)
            productHolder.discountPercent.setVisibility(View.VISIBLE)
        }else{
            productHolder.price.text = "$priceFa تومان"
            // Clearing only the strike-through bit leaves the other paint flags as they are and
            // removes a strike left over from a discounted item.
            productHolder.price.setPaintFlags(productHolder.price.getPaintFlags() and Paint.STRIKE_THRU_TEXT_FLAG.inv())
            // INVISIBLE keeps the discounted price's space in the layout, while the badge views
            // use GONE and give theirs up.
            productHolder.discountedPrice.setVisibility(View.INVISIBLE)
            productHolder.bgDiscountPercent.setVisibility(View.GONE)
            productHolder.discountPercent.setVisibility(View.GONE)
        }

        productHolder.category.text = item.category.title

        Glide.with(holder.itemView.context)
            .load(item.image_url)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.no_image)
            .into(productHolder.image)

        holder.itemView.setOnClickListener { view ->
            val bundle = bundleOf("productId" to item.id)
            // This action is declared from the shop destination, so navigate throws if the current
            // destination has no such action.
            view.findNavController().navigate(R.id.action_navigation_shop_to_singleProductFragment, bundle)
        }

        // The listener field is read when the button is tapped, so one registered after binding
        // still works.
        productHolder.btnAddToCart.setOnClickListener {
            onAddToCartClickListener?.onAddToCartClick(item.id)
        }
    }

    override fun getItemCount(): Int = mList.size

    /**
     * Only one listener is kept, and each call replaces the previous one.
     */
    fun setOnAddToCartClickListener(onAddToCartClickListener:OnAddToCartClickListener){
        this.onAddToCartClickListener = onAddToCartClickListener
    }
}

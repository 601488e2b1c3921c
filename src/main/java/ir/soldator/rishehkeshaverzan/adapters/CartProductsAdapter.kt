/*
 * Shows each cart entry as a row with title, price, discount badge, quantity and image, and turns
 * its remove, reduce and increase buttons into listener calls. A click first calls a setProgress
 * method, which raises an adapter-wide flag and rebinds that row so the button becomes a spinner,
 * then passes the row's Data to the listener. The three flags are shared by all rows and are
 * lowered only by the setDisable methods, which redraw nothing, so buttons return only when a row
 * is next bound. Tapping elsewhere on a row opens the product page.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemCartShopClickListener
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data
import java.text.DecimalFormat
import java.text.NumberFormat

class CartProductsAdapter(private val mList: List<Data>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the cart actions; while it is null, a click still shows its spinner but nothing is
     * forwarded.
     */
    var listener:ItemCartShopClickListener ?=null

    /**
     * Each flag makes onBindViewHolder show a spinner in place of one button; it is one value for
     * the whole adapter, not one per row.
     */
    private var isProgressRemove = false
    private var isProgressReduce = false
    private var isProgressIncrease = false

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_cart_shop, parent, false)
        return NewsViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        Log.d("ELIAS_LOG",mList.toString())
        (holder as NewsViewHolder).title.text = data.product.title

        // Groups thousands with the default locale's separator and no decimals, e.g. a price of
        // 1250000 becomes 1,250,000 under an English locale before the currency word is appended.
        val formatter: NumberFormat = DecimalFormat("#,###")
        var productPrice = formatter.format(data.product.price.toDouble())
        productPrice += " تومان"

        // A non-null discounted price shows both prices, with the list price struck through, plus
        // the percent badge.
        if (data.product.discounted_price != null) {
            var productDiscountedPrice =
                formatter.format(data.product.discounted_price.toDouble())
            productDiscountedPrice += " تومان"

            holder.price.text = productPrice
            // This adds strike-through to the view's other paint flags.
            holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.discountedPrice.text = productDiscountedPrice
            // Prefixes the percent sign, so a discount_percent of 20 shows as %20.
            holder.discountPercent.text = "%" + data.product.discount_percent

            holder.discountedPrice.visibility = View.VISIBLE
            holder.bgDiscountPercent.visibility = View.VISIBLE
            holder.discountPercent.visibility = View.VISIBLE
        } else {
            holder.price.text = productPrice
            // Clears strike-through again, because a recycled view may still carry it from an
            // earlier discounted row.
            holder.price.paintFlags = holder.price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            // INVISIBLE keeps the discounted price's space in the layout, while GONE removes the
            // badge from it.
            holder.discountedPrice.visibility = View.INVISIBLE
            holder.bgDiscountPercent.visibility = View.GONE
            holder.discountPercent.visibility = View.GONE
        }

        holder.tvProductCount.text = data.product_number

        Glide.with(holder.itemView.context)
            .load(data.product.image_url)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.no_image)
            .into(holder.image)

        // Passes product_id as an Int under productId to the product page reached through the shop
        // navigation action.
        holder.itemView.setOnClickListener { v ->
            val bundle = bundleOf("productId" to data.product_id.toInt())
            v.findNavController().navigate(R.id.action_navigation_shop_to_singleProductFragment, bundle)
        }

        (holder as NewsViewHolder).btnRemoveProductCart.setOnClickListener {
            // Switches this row to a spinner via notifyItemChanged before asking the listener to
            // remove the item; position is the one captured at bind time.
            setProgressRemove(position)
            listener?.onRemoveProductCartClick(data)
        }

        // Quantity is compared as text: exactly "1" greys out and disables reduce so it cannot go
        // below one, and any other value re-enables it, which a recycled row needs.
        if (data.product_number == "1")
        {
            holder.btnReduceProductCart.isEnabled = false
            holder.btnReduceProductCart.setIconTintResource(R.color.gray_400)
            holder.btnReduceProductCart.setStrokeColorResource(R.color.gray_400)
        }else{
            holder.btnReduceProductCart.isEnabled = true
            holder.btnReduceProductCart.setIconTintResource(R.color.orange_800)
            holder.btnReduceProductCart.setStrokeColorResource(R.color.orange_500)
        }
        // Checks the same bound quantity again; at "1" it keeps the button disabled and shows an
        // error toast, otherwise it shows the reduce spinner and forwards the Data.
        holder.btnReduceProductCart.setOnClickListener {v->
            if (data.product_number == "1")
            {
                (holder as NewsViewHolder).btnReduceProductCart.isEnabled = false
                holder.btnReduceProductCart.setIconTintResource(R.color.gray_400)
                holder.btnReduceProductCart.setStrokeColorResource(R.color.gray_400)
                Toasty.error(holder.itemView.context, "تعداد محصول کمتر از یک نمی تواند باشد").show()

            }else{
                (holder as NewsViewHolder).btnReduceProductCart.isEnabled = true
                holder.btnReduceProductCart.setIconTintResource(R.color.orange_800)
                holder.btnReduceProductCart.setStrokeColorResource(R.color.orange_500)
                setProgressReduce(position)
                listener?.onReduceProductCartClick(data)

            }
        }

        // Compares the count shown in the row with the product's stock number: with count 5 and
        // stock 5 an error toast appears, with 4 and 5 the increase spinner shows and the listener
        // is called. The displayed text is parsed with toInt, which throws if it is not a whole
        // number.
        holder.btnIncreaseProductCart.setOnClickListener {v->
            if ((holder as NewsViewHolder).tvProductCount.text.toString().toInt() >= data.product.number.toInt())
            {
                Toasty.error(holder.itemView.context, "موجودی محصول کافی نیست").show()
            }else{
                setProgressIncrease(position)
                listener?.onIncreaseProductCartClick(data)
            }
        }

        // Applied on every bind, so while a flag is up every row that binds, not only the clicked
        // one, shows that spinner.
        if (isProgressReduce) {
            holder.btnReduceProductCart.visibility = View.INVISIBLE
            holder.progressReduceProductCart.visibility = View.VISIBLE
        } else {
            holder.btnReduceProductCart.visibility = View.VISIBLE
            holder.progressReduceProductCart.visibility = View.INVISIBLE
        }
        if (isProgressRemove) {
            holder.btnRemoveProductCart.visibility = View.INVISIBLE
            holder.progressRemoveProductCart.visibility = View.VISIBLE
        } else {
            holder.btnRemoveProductCart.visibility = View.VISIBLE
            holder.progressRemoveProductCart.visibility = View.INVISIBLE
        }
        if (isProgressIncrease) {
            holder.btnIncreaseProductCart.visibility = View.INVISIBLE
            holder.progressIncreaseProductCart.visibility = View.VISIBLE
        } else {
            holder.btnIncreaseProductCart.visibility = View.VISIBLE
            holder.progressIncreaseProductCart.visibility = View.INVISIBLE
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Raises the remove flag and rebinds only the given row; other rows pick up the flag when they
     * next bind.
     */
    fun setProgressRemove(position: Int) {
        isProgressRemove = true
        notifyItemChanged(position)
    }
    fun setProgressReduce(position: Int) {
        isProgressReduce = true
        notifyItemChanged(position)
    }
    fun setProgressIncrease(position: Int) {
        isProgressIncrease = true
        notifyItemChanged(position)
    }

    /**
     * Only lowers the flag; the spinner stays until the caller causes the rows to rebind.
     */
    fun setDisableProgressRemove() {
        isProgressRemove = false
    }
    fun setDisableProgressReduce() {
        isProgressReduce = false
    }
    fun setDisableProgressIncrease() {
        isProgressIncrease = false
    }

    // Holds the views for adding it to image and text
    class NewsViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val price: TextView = itemView.findViewById(R.id.price)
        val discountedPrice: TextView = itemView.findViewById(R.id.discounted_price)
        val bgDiscountPercent: ImageView = itemView.findViewById(R.id.bgDiscountPercent)
        val discountPercent: TextView = itemView.findViewById(R.id.discountPercent)
        val category: TextView = itemView.findViewById(R.id.category)
        //cart buttons

        val btnRemoveProductCart: MaterialButton = itemView.findViewById(R.id.btnRemoveProductCart)
        val btnReduceProductCart: MaterialButton = itemView.findViewById(R.id.btnReduceProductCart)
        val btnIncreaseProductCart: MaterialButton = itemView.findViewById(R.id.btnIncreaseProductCart)
        val tvProductCount: TextView = itemView.findViewById(R.id.tvProductCount)

        val progressRemoveProductCart: ProgressBar = itemView.findViewById(R.id.progressRemoveProductCart)
        val progressReduceProductCart: ProgressBar = itemView.findViewById(R.id.progressReduceProductCart)
        val progressIncreaseProductCart: ProgressBar = itemView.findViewById(R.id.progressIncreaseProductCart)

    }

}

/*
 * Shows one row per farmer Data entry: a circular avatar, the family name, the water share as
 * hours:minutes, an active or inactive label, and the mobile number. Edit and call taps are handed
 * to the ItemListFarmersListener with the row's Data, and nothing happens while the listener is
 * unset.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemListFarmersListener
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data

class FarmerListAdapter(
    val activity: Activity,
    private val mList: List<Data>
) : RecyclerView.Adapter<FarmerListAdapter.ViewHolder>() {

    var listener: ItemListFarmersListener? = null

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the management_farmers_list view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.management_farmers_list, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val listItem: Data = mList[position]

        // An avatar value of "0" means none is set, so the bundled avatar_svg is shown; any other
        // value is passed to Glide as the source to load. Both paths crop to a circle and skip the
        // disk cache.
        if (listItem.avatar != "0"){
            Glide.with(activity)
                .load(listItem.avatar)
                .apply(
                    RequestOptions().circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(holder.avatar)
        }else{
            Glide.with(activity)
                .load(R.drawable.avatar_svg)
                .apply(
                    RequestOptions().circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                )
                .into(holder.avatar)
        }

        holder.farmerName.text = listItem.family

        // meghdare_ab minutes are split the same way as in the circuit list: 90 gives 1:30 and 65
        // gives 1:5.
        val waterHour = "${listItem.meghdare_ab.toInt()/60}:${listItem.meghdare_ab.toInt()%60}"
        holder.amountWaterTime.text = waterHour

        // Only "0" counts as inactive and turns the label red; any other value, including an empty
        // one, shows the active label.
        if (listItem.vazeyat_active == "0"){
            val addColor = Color.parseColor("#C62828")
            holder.status.setTextColor(addColor)
            holder.status.text = "غیر فعال"
        }else{
            // The layout's colour has to be restored here because a recycled holder may still
            // carry the red set for an inactive farmer.
            holder.status.setTextColor(holder.defaultStatusColors)
            holder.status.text = "فعال"
        }


        holder.mobileNumber.text = listItem.mobile

        holder.btnEditFarmer.setOnClickListener {
            listener?.onEditButtonClick(listItem)
        }
        holder.btnCallFarmer.setOnClickListener {
            listener?.onCallButtonClick(listItem)
        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views of a list item
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val farmerName: TextView = itemView.findViewById(R.id.name_user)
        val amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)
        val status: TextView = itemView.findViewById(R.id.status)
        /**
         * This is captured from the freshly inflated layout before any bind changes it, so it
         * holds the XML default colour.
         */
        val defaultStatusColors = status.textColors
        val mobileNumber: TextView = itemView.findViewById(R.id.mobileNumber)
        val btnEditFarmer: ImageView = itemView.findViewById(R.id.btnEditFarmer)
        val btnCallFarmer: ImageView = itemView.findViewById(R.id.btnCallFarmer)
    }
}

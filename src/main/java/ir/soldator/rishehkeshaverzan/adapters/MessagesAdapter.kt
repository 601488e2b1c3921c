/*
 * Lists messages and picks a layout from each item's type string. getItemViewType maps "0" to
 * TYPE_MIRAB, which onCreateViewHolder inflates as ImportantTypeViewHolder, and every other type
 * gets FarmerTypeViewHolder. onBindViewHolder switches on the same string and casts the holder to
 * the class it expects, so both methods must keep "0" as the only type tied to the important
 * layout. Farmer rows of type "7" show a delete button only to their author, and a tap is
 * forwarded to listener.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.app.Activity
import android.util.Log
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
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemMessagesListener
import ir.soldator.rishehkeshaverzan.api.deep_well.messages.Data
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * activity is the Glide context for avatar loads. userId is compared with each item's code_karbar
 * to decide who may delete a message.
 */
class MessagesAdapter(
    val activity: Activity,
    private val mList: List<Data>,
    private val userId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set by the owner after construction. While it is null, delete taps do nothing.
     */
    var listener: ItemMessagesListener? = null

    /**
     * Overwritten on every onCreateViewHolder call, so it only ever refers to the most recently
     * inflated row.
     */
    lateinit var view: View

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Apart from TYPE_MIRAB, every view type (1, 2, 3, -1) falls through to the farmer layout.
        // Type "7" reaches here as -1 and still gets a FarmerTypeViewHolder.
        return when (viewType) {
            TYPE_MIRAB -> {

                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_important_messages, parent, false)
                ImportantTypeViewHolder(
                    view
                )
            }

            TYPE_FARMER -> {

                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_farmer_messages, parent, false)
                FarmerTypeViewHolder(
                    view
                )
            }

            else -> {

                view =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_farmer_messages, parent, false)
                FarmerTypeViewHolder(
                    view
                )
            }
        }


    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ModelItem = mList[position]

        Log.d("ELIAS_LOG", mList.toString())
        val defaultAvatar = R.drawable.avatar_svg


        // Type "7" and unknown types both use FarmerTypeViewHolder but differ in label and delete
        // rules. Type "0" never shows a delete button because its layout has none.
        when (ModelItem.type) {
            "0" -> {
                (holder as ImportantTypeViewHolder).message.text = ModelItem.note

                val f = PersianDateFormat("Y/m/d  H:i")
                // time_sabt is a string of epoch seconds, and multiplying by 1000 gives the
                // milliseconds PersianDate takes. For example, "1000" becomes 1000000 ms. toLong
                // throws on a non-numeric string.
                holder.time.text = f.format(PersianDate(ModelItem.time_sabt.toLong() * 1000))
                holder.type.text = "میراب"
                holder.farmerName.text = ModelItem.family

                // An avatar value of "0" means no picture, so the bundled default drawable is
                // loaded instead. DiskCacheStrategy.NONE keeps avatars out of Glide's disk cache,
                // so a later bind fetches the URL again unless Glide still holds it in memory.
                if (ModelItem.avatar != "0") {
                    Glide
                        .with(activity)
                        .load(ModelItem.avatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                } else {
                    Glide
                        .with(activity)
                        .load(defaultAvatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                }

            }

            "7" -> {

                (holder as FarmerTypeViewHolder).message.text = ModelItem.note

                val f = PersianDateFormat("Y/m/d  H:i")
                holder.time.text = f.format(PersianDate(ModelItem.time_sabt.toLong() * 1000))
                holder.type.text = "کشاورز"
                holder.farmerName.text = ModelItem.family


                if (ModelItem.avatar != "0") {
                    Glide
                        .with(activity)
                        .load(ModelItem.avatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                } else {
                    Glide
                        .with(activity)
                        .load(defaultAvatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                }

                // Both branches set visibility because holders are recycled. A row that once
                // showed the button would otherwise keep it for another user's message.
                if (ModelItem.code_karbar == userId) {
                    holder.btnDeleteMessage.visibility = View.VISIBLE
                } else {
                    holder.btnDeleteMessage.visibility = View.GONE
                }
                // Reassigned on each bind so the callback receives the item now in this row, not
                // the one bound earlier.
                holder.btnDeleteMessage.setOnClickListener {
                    listener?.onDeleteMessage(ModelItem)
                }


            }

            else -> {
                (holder as FarmerTypeViewHolder).message.text = ModelItem.note

                val f = PersianDateFormat("Y/m/d  H:i")
                holder.time.text = f.format(PersianDate(ModelItem.time_sabt.toLong() * 1000))
                holder.type.text = "تعریف نشده"
                holder.farmerName.text = ModelItem.family
                // Hidden explicitly because this holder may previously have shown a "7" message
                // whose button was visible.
                holder.btnDeleteMessage.visibility = View.GONE


                if (ModelItem.avatar != "0") {
                    Glide
                        .with(activity)
                        .load(ModelItem.avatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                } else {
                    Glide
                        .with(activity)
                        .load(defaultAvatar)
                        .apply(
                            RequestOptions().circleCrop().diskCacheStrategy(
                                DiskCacheStrategy.NONE
                            )
                        )
                        .into(holder.avatar)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Types "1" to "3" return their own digit and anything else, including "7", returns -1. Only
     * "0" selects the important layout, which the cast in onBindViewHolder depends on.
     */
    override fun getItemViewType(position: Int): Int {

        return when (mList[position].type) {
            "0" -> TYPE_MIRAB
            "1" -> 1
            "2" -> 2
            "3" -> 3
            else -> {
                -1
            }
        }
    }

    class ImportantTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val farmerName: TextView = itemView.findViewById(R.id.name_user)
        val message: TextView = itemView.findViewById(R.id.message)
        val time: TextView = itemView.findViewById(R.id.time)
        val type: TextView = itemView.findViewById(R.id.type)
    }

    class FarmerTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView = itemView.findViewById(R.id.avatar)
        val farmerName: TextView = itemView.findViewById(R.id.name_user)
        val message: TextView = itemView.findViewById(R.id.message)
        val time: TextView = itemView.findViewById(R.id.time)
        val type: TextView = itemView.findViewById(R.id.type)
        val btnDeleteMessage: TextView = itemView.findViewById(R.id.btnDeleteMessage)

    }

    /**
     * TYPE_MIRAB matches the value getItemViewType returns for type "0".
     */
    companion object {
        const val TYPE_MIRAB = 0
        const val TYPE_FARMER = 7
    }
}

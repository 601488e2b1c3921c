/*
 * Binds a farmer's upcoming watering slots into cards, one card per entry of mList. Each card
 * shows a weekday, a Persian calendar date and a time taken from time_start in seconds, plus a
 * duration built from meghdar_abyari in minutes. When there is more than one entry, position 0
 * gets a green gradient and the current label, position 1 gets the next label, and later positions
 * go back to defaults the ViewHolder recorded when it was created. isSummerTime moves every shown
 * start one hour earlier.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.farmers.listNextWateringOfFarmer.Data
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * activity is used only as the context for loading the gradient drawable of the first card.
 */
class NextWateringOfFarmerAdapter(
    private val activity: Activity,
    private val mList: List<Data>,
    private val isSummerTime: Boolean = false
) : RecyclerView.Adapter<NextWateringOfFarmerAdapter.ViewHolder>() {

    // Add a variable to hold the callback
    var listener: ItemClickListener? = null

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // inflates the item_next_watering_of_farmer layout
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_next_watering_of_farmer, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = mList[position]
        Log.d("APP_LOG", "mList is => $mList")
        // sets the text to the textview from our itemHolder class
        if (mList.size > 1) {
            // Only lists with two or more rows get the current/next styling; a one-row list leaves
            // the background and label visibility untouched.
            when (position) {
                0 -> {
                    holder.cardMyNextWatering.background = AppCompatResources.getDrawable(
                        activity,
                        R.drawable.gradient_green
                    )
                    holder.next.visibility = View.GONE
                    holder.current.visibility = View.VISIBLE
                }
                1 -> {
                    holder.cardMyNextWatering.background = holder.defaultCardBackground
                    holder.current.visibility = View.GONE
                    holder.next.visibility = View.VISIBLE
                }
                else -> {
                    // Positions 2 and up restore the recorded defaults, which undoes any gradient
                    // or label that a recycled view still carries from position 0 or 1.
                    holder.cardMyNextWatering.background = holder.defaultCardBackground
                    holder.current.visibility = holder.defaultCurrentVisibility
                    holder.next.visibility = holder.defaultNextVisibility
                }
            }
        }

        val persianDateFormat = PersianDateFormat("Y/m/d")
        val persianTimeFormat = PersianDateFormat("H:i")
        // in summer time the start is shown one hour earlier
        if (isSummerTime){
            // time_start is a string of seconds, so 1700000000 becomes 1700000000000 ms. Then
            // 3600000 ms, one hour, is subtracted. toLong() throws if the string is not numeric.
            val date = PersianDate(data.time_start.toLong() * 1000 - 3600000)
            holder.txtDayOfWeek.text = date.dayName()
            holder.txtDateNextWatering.text = persianDateFormat.format(PersianDate(data.time_start.toLong() * 1000 - 3600000))
            holder.txtTimeNextWatering.text = persianTimeFormat.format(PersianDate(data.time_start.toLong() * 1000 - 3600000))
        } else {
            val date = PersianDate(data.time_start.toLong() * 1000)
            holder.txtDayOfWeek.text = date.dayName()
            holder.txtDateNextWatering.text = persianDateFormat.format(PersianDate(data.time_start.toLong() * 1000))
            holder.txtTimeNextWatering.text = persianTimeFormat.format(PersianDate(data.time_start.toLong() * 1000))
        }

        // meghdar_abyari is read as whole minutes and split into hours and a remainder, so 90
        // gives hour 1 and minute 30. toInt() throws if the string is not an integer.
        val hour = data.meghdar_abyari.toInt() / 60
        val minute = (data.meghdar_abyari.toInt() % 60)
        // The label names only the non-zero parts: 45 gives minutes only, 120 gives hours only,
        // and 90 gives both. A value of 0 falls to the else branch, which shows a not-specified
        // text.
        val amountWatering = when {
            hour == 0 && minute != 0 -> {
                "$minute دقیقه"
            }
            minute == 0 && hour != 0 -> {
                "$hour ساعت"
            }
            minute != 0 && hour != 0 -> {
                "$hour ساعت و $minute دقیقه"
            }
            else -> {
                "مشخص نشده است"
            }
        }
        holder.txtAmountWateringNextWatering.text = amountWatering
    }

    // return the size of your data (invoked by the layout manager)
    override fun getItemCount(): Int {
        return mList.size
    }

    // holds the views for adding it to the image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val cardMyNextWatering: ConstraintLayout = itemView.findViewById(R.id.cardMyNextWatering)
        val current: TextView = itemView.findViewById(R.id.current)
        val next: TextView = itemView.findViewById(R.id.next)
        val txtDayOfWeek: TextView = itemView.findViewById(R.id.txtDayOfWeek)
        val txtDateNextWatering: TextView = itemView.findViewById(R.id.txtDateNextWatering)
        val txtTimeNextWatering: TextView = itemView.findViewById(R.id.txtTimeNextWatering)
        val txtAmountWateringNextWatering: TextView =
            itemView.findViewById(R.id.txtAmountWateringNextWatering)
        /**
         * These are read once, before any bind changes the views, so the else branch in
         * onBindViewHolder has the layout's original background and label visibility to go back
         * to.
         */
        val defaultCardBackground = cardMyNextWatering.background
        val defaultCurrentVisibility = current.visibility
        val defaultNextVisibility = next.visibility
    }
}

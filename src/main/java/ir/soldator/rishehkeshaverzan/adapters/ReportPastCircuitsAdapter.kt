/*
 * Shows a list of past circuit records in a RecyclerView. Each row gets a 1-based index, a card
 * tint chosen by position, and start and end times formatted as Persian dates. ViewHolder looks up
 * the row's views once, and onBindViewHolder fills them for each position. When isSummerTime is
 * set, times above a fixed cutoff are shown one hour earlier. The same strings that are displayed
 * are passed, along with the item and the clicked view, to `listener` when the detail button is
 * tapped.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemReportPastCircuitsListener
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.Data

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class ReportPastCircuitsAdapter(
    val activity: Activity,
    private val mList: List<Data>,
    private val isSummerTime: Boolean = false
) : RecyclerView.Adapter<ReportPastCircuitsAdapter.ViewHolder>() {
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val containerRow: CardView = itemView.findViewById(R.id.containerRow)
        val circuitId: TextView = itemView.findViewById(R.id.circuitId)
        val timeStart: TextView = itemView.findViewById(R.id.timeStart)
        val timeEnd: TextView = itemView.findViewById(R.id.timeEnd)
        val btnViewCircuitDetail: ImageView = itemView.findViewById(R.id.btnViewCircuitDetail)
}
    /**
     * Read only at click time, so a listener assigned after binding still receives clicks; while
     * it is null, taps on the detail button do nothing.
     */
    var listener: ItemReportPastCircuitsListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_report_past_circuits, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val newsItem = mList[position]
        Log.d("ELIAS_LOG", mList.toString())

        // Only the first two rows get their own colour (position 0 orange, position 1 green), and
        // every later row is blue; the colour follows the position, not the data.
        when(position){
            0 -> holder.containerRow.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.orange_50))
            1 -> holder.containerRow.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.green_50))
            else -> holder.containerRow.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.blue_50))
        }

        // The number shown is the position plus one (position 0 shows "1"), not an id taken from
        // the data.
        holder.circuitId.text = (position + 1).toString()

        // Year/month/day, two spaces, then hour:minute.
        val defaultFormatter = PersianDateFormat("Y/m/d  H:i")
        val timeStart: String
        val timeEnd: String

        // Both strings are assigned on every path, so the click lambda below always carries
        // exactly the text shown in the row.
        if (isSummerTime) {
            // Timestamps after this point are shifted back by one hour
            if (newsItem.madar_time_start.toLong() > 1679430599L) {
                // The stored value is in seconds, so it is multiplied by 1000 for milliseconds,
                // and 60*60*1000 = 3,600,000 ms takes off one hour; for a value of 1000 seconds
                // this gives 1,000,000 − 3,600,000 ms.
                val dateTimeStart = PersianDate(newsItem.madar_time_start.toLong() * 1000 - 60*60*1000)
                timeStart = defaultFormatter.format(dateTimeStart)
                holder.timeStart.text = timeStart
            } else {
                val dateTimeStart = PersianDate(newsItem.madar_time_start.toLong() * 1000)
                timeStart = defaultFormatter.format(dateTimeStart)
                holder.timeStart.text = timeStart
            }

            // The end time is compared with the cutoff on its own, so a circuit that starts before
            // it and ends after it has only its end shifted.
            if (newsItem.madar_time_ended.toLong() > 1679430599L) {
                val dateTimeEnd = PersianDate(newsItem.madar_time_ended.toLong() * 1000 - 60*60*1000)
                timeEnd = defaultFormatter.format(dateTimeEnd)
                holder.timeEnd.text = timeEnd

            } else {
                val dateTimeEnd = PersianDate(newsItem.madar_time_ended.toLong() * 1000)
                timeEnd = defaultFormatter.format(dateTimeEnd)
                holder.timeEnd.text = timeEnd
            }

            // Set again on every bind, which replaces the lambda left by the item this recycled
            // holder showed before.
            holder.btnViewCircuitDetail.setOnClickListener { view->
                listener?.onShowCircuitDetail(newsItem, view, timeStart, timeEnd)
            }

        } else {
            // Without isSummerTime, no timestamp is shifted, whatever its value.
            val dateTimeStart = PersianDate(newsItem.madar_time_start.toLong() * 1000)
            timeStart = defaultFormatter.format(dateTimeStart)
            holder.timeStart.text = timeStart

            val dateTimeEnd = PersianDate(newsItem.madar_time_ended.toLong() * 1000)
            timeEnd = defaultFormatter.format(dateTimeEnd)
            holder.timeEnd.text = timeEnd

            holder.btnViewCircuitDetail.setOnClickListener { view->
                listener?.onShowCircuitDetail(newsItem, view, timeStart, timeEnd)
            }
        }
    }

    override fun getItemCount(): Int = mList.size
}

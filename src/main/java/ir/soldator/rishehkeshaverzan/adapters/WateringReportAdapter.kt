/*
 * Fills a RecyclerView with watering report rows from a list of Watering entries, choosing a
 * layout by each entry's type string. getItemViewType maps "member" to TYPE_MEMBER, "stoppoint" to
 * TYPE_STOP and anything else to -1. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder switches on the same string, so each cast meets the holder built for it. Both
 * known types show a name, a duration, and start and end times in the Persian calendar, and
 * isSummerTime moves both times one hour earlier.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class WateringReportAdapter(
    private val mList: List<Watering>,
    private val isSummerTime: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type codes returned by getItemViewType and read by onCreateViewHolder; an
     * unknown type gets -1, which matches neither.
     */
    companion object {
        const val TYPE_MEMBER = 0
        const val TYPE_STOP = 1
    }

    /**
     * The else branch catches the -1 type and builds a member holder, which is why
     * onBindViewHolder can cast unknown entries to MemberTypeViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_MEMBER -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.circuit_list_item, parent, false)
                MemberTypeViewHolder(view)
            }

            TYPE_STOP -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_stop_watering_report, parent, false)
                StopTypeViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.circuit_list_item, parent, false)
                MemberTypeViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch taken below must match the type getItemViewType gave for the same position,
        // or the holder cast fails.
        val itemsViewModel = mList[position]
        Log.d("DEV_LOG", mList.toString())
        when (itemsViewModel.type) {
            "member" -> {
                holder as MemberTypeViewHolder
                holder.nameUser.text = itemsViewModel.family
                // The value is treated as minutes and split into whole hours and the rest; for
                // example, 130 gives 130 / 60 = 2 and 130 % 60 = 10, shown as 2:10.
                val hoursWater = itemsViewModel.meghdar_abyari.toInt()
                holder.amountWaterTime.text =
                    (hoursWater / 60).toString() + ":" + (hoursWater % 60).toString() + ""

                // Each timestamp is formatted as a Persian date followed by hour and minute.
                val pDateFormat = PersianDateFormat("Y/m/d  H:i")
                // Times are in seconds; during summer time they are shifted back one hour
                if (isSummerTime) {
                    // Multiplying seconds by 1000 gives milliseconds, and 3600000 ms is one hour;
                    // for example, a time_start of 7200 becomes 7,200,000 − 3,600,000 = 3,600,000
                    // ms.
                    holder.start.text =
                        pDateFormat.format(PersianDate((itemsViewModel.time_start.toLong() * 1000) - 3600000))
                    holder.end.text =
                        pDateFormat.format(PersianDate((itemsViewModel.time_end.toLong() * 1000) - 3600000))
                } else {
                    holder.start.text =
                        pDateFormat.format(PersianDate(itemsViewModel.time_start.toLong() * 1000))
                    holder.end.text =
                        pDateFormat.format(PersianDate(itemsViewModel.time_end.toLong() * 1000))
                }
                // Member rows reuse the circuit list item layout, so the icon and the edit and
                // delete buttons it contains are hidden here.
                holder.imageView.visibility = View.GONE
                holder.btnEdit.visibility = View.GONE
                holder.btnDelete.visibility = View.GONE
            }

            "stoppoint" -> {
                holder as StopTypeViewHolder
                holder.nameUser.text = itemsViewModel.family
                // Stop rows fill the same name, duration and time fields in their own layout,
                // which has no icon or buttons to hide.
                val hoursWater = itemsViewModel.meghdar_abyari.toInt()
                holder.amountWaterTime.text =
                    (hoursWater / 60).toString() + ":" + (hoursWater % 60).toString() + ""
                val pDateFormat = PersianDateFormat("Y/m/d  H:i")
                // Times are in seconds; during summer time they are shifted back one hour
                if (isSummerTime) {
                    holder.start.text =
                        pDateFormat.format(PersianDate((itemsViewModel.time_start.toLong() * 1000) - 3600000))
                    holder.end.text =
                        pDateFormat.format(PersianDate((itemsViewModel.time_end.toLong() * 1000) - 3600000))
                } else {
                    holder.start.text =
                        pDateFormat.format(PersianDate(itemsViewModel.time_start.toLong() * 1000))
                    holder.end.text =
                        pDateFormat.format(PersianDate(itemsViewModel.time_end.toLong() * 1000))
                }
            }

            else -> {
                // Entries of any other type got a member holder through the -1 view type, and the
                // whole row is hidden instead of bound. RecyclerView pools holders by view type,
                // so these hidden rows are only reused for other unknown entries.
                holder as MemberTypeViewHolder
                holder.containerRow.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (mList[position].type) {
            "member" -> TYPE_MEMBER
            "stoppoint" -> TYPE_STOP
            else -> -1
        }
    }

    /**
     * Holds the views of the circuit list item layout, looked up once for each inflated row.
     */
    class MemberTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.icCurrent)
        val containerRow: ConstraintLayout = itemView.findViewById(R.id.container_row)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)
        val start: TextView = itemView.findViewById(R.id.start)
        val end: TextView = itemView.findViewById(R.id.end)
        val btnEdit: ImageView = itemView.findViewById(R.id.btnEditTimeFarmer)
        val btnDelete: ImageView = itemView.findViewById(R.id.btnDeleteFarmer)
    }

    /**
     * Holds the views of the stop row layout, which has no icon and no edit or delete buttons.
     */
    class StopTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val containerRow: ConstraintLayout = itemView.findViewById(R.id.container_row)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)
        val start: TextView = itemView.findViewById(R.id.start)
        val end: TextView = itemView.findViewById(R.id.end)
    }
}

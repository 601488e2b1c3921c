/*
 * Lists a circuit's watering entries, one circuit_list_item row each. Each row shows the family
 * name, the watering amount split around a colon, and start and end times in the Persian calendar.
 * onCreateViewHolder inflates a row, the nested ViewHolder finds its views once and exposes them
 * through read-only getters, and onBindViewHolder fills them from mList at the given position.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class WaitingCircuitAdapter(
    private val mList: List<Watering>

) : RecyclerView.Adapter<WaitingCircuitAdapter.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the circuit_list_item view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.circuit_list_item, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = mList[position]

        Log.d("ELIAS_LOG", mList.toString())

        holder.nameUser.text = data.family

        // Integer division and remainder by 60 split the value, so 90 gives 1:30; the remainder is
        // not padded, so 65 gives 1:5.
        val amountWaterTime = data.meghdar_abyari.toInt()
        val time = "${amountWaterTime / 60}:${amountWaterTime % 60}"
        holder.amountWaterTime.text = time

        // The pattern gives year/month/day, two spaces, then hour:minute.
        val df = PersianDateFormat("Y/m/d  H:i")
        // Multiplying by 1000 treats time_start and time_end as seconds and gives PersianDate
        // milliseconds.
        val dateStart = PersianDate(data.time_start.toLong() * 1000)
        holder.start.text = df.format(dateStart)

        val dateEnd = PersianDate(data.time_end.toLong() * 1000)
        holder.end.text = df.format(dateEnd)

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views of a circuit row
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {

        /**
         * Each view is looked up once per inflated row and exposed only through a getter property.
         */
        private val _containerRow: ConstraintLayout = itemView.findViewById(R.id.container_row)

        val containerRow get() = _containerRow

        private val _nameUser: TextView = itemView.findViewById(R.id.name_user)

        val nameUser get() = _nameUser

        private val _amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)

        val amountWaterTime get() = _amountWaterTime

        private val _start: TextView = itemView.findViewById(R.id.start)

        val start get() = _start

        private val _end: TextView = itemView.findViewById(R.id.end)

        val end get() = _end
    }
}

/*
 * Shows the outcome of sent phone calls, with each row giving the recipient's family name, a
 * status text and the send time in the Persian calendar. The status code in vazeyat_ersal picks
 * which of three text views carries matn_vazeyat and whether the retry button shows. Tapping retry
 * passes the row's Data to an optional listener.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemReportCallListener
import ir.soldator.rishehkeshaverzan.api.circuit.reportCall.Data
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class ReportCallAdapter(private val mList: List<Data>) :
    RecyclerView.Adapter<ReportCallAdapter.ViewHolder>() {

    var listener: ItemReportCallListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCallAdapter.ViewHolder {

        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.phone_call_list, parent, false)

        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val itemList = mList[position]
        Log.d("DEV_LOG", mList.toString())

        // Codes 6, 100, 11, 13 and 14 go to the missed view with a retry button, 10 goes to the
        // answered view, and any other code, including an unknown one, falls back to the plain
        // status view; each branch sets all four visibilities so recycled rows do not keep stale
        // state.
        when (itemList.vazeyat_ersal) {
            "6", "100", "11", "13", "14" -> {
                holder.missed.text = itemList.matn_vazeyat
                holder.answered.visibility = View.GONE
                holder.missed.visibility = View.VISIBLE
                holder.status.visibility = View.GONE
                holder.btnRetryCall.visibility = View.VISIBLE
            }
            "10" -> {
                holder.answered.text = itemList.matn_vazeyat
                holder.answered.visibility = View.VISIBLE
                holder.missed.visibility = View.GONE
                holder.status.visibility = View.GONE
                holder.btnRetryCall.visibility = View.GONE
            }
            else -> {
                holder.answered.visibility = View.GONE
                holder.missed.visibility = View.GONE
                holder.status.text = itemList.matn_vazeyat
                holder.status.visibility = View.VISIBLE
                holder.btnRetryCall.visibility = View.GONE
            }
        }

        holder.nameUser.text = itemList.family_girande

        // time_ersal is in seconds and is scaled to milliseconds for PersianDate, so 90 becomes
        // 90000; the pattern gives year/month/day, two spaces, then hours:minutes.
        val persianDate = PersianDateFormat("Y/m/d  H:i")
            .format(PersianDate(itemList.time_ersal.toLong() * 1000))
        holder.timeCall.text = persianDate


        // The listener is attached on every bind, but the button is only visible for the retry
        // codes above.
        holder.btnRetryCall.setOnClickListener {
            listener?.onRetryCall(itemList)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val status: TextView = itemView.findViewById(R.id.status)
        val answered: TextView = itemView.findViewById(R.id.answered)
        val missed: TextView = itemView.findViewById(R.id.missed)
        val timeCall: TextView = itemView.findViewById(R.id.timeCall)
        val btnRetryCall: MaterialButton = itemView.findViewById(R.id.btnRetryCall)

    }
}

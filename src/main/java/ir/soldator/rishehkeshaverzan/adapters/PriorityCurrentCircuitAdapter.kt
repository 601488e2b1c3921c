/*
 * Shows a circuit's watering queue as a drag-sortable list and reports each new order. Rows show
 * the family name and start and end times converted from seconds. In the current circuit, the
 * first row gets a lock icon and tag 0, and other rows get a drag handle and tag 1. Through
 * ItemMoveCallback's contract, a move reorders mList in place and sends the whole ranked order to
 * the listener, while selecting and releasing a row recolor its card.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.PassListPriority
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.api.circuit.priorityList.PriorityListRequestItem
import ir.soldator.rishehkeshaverzan.utils.ItemMoveCallback
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat
import java.util.Collections

class PriorityCurrentCircuitAdapter(
    private val mList: List<Watering>,
    private val listener: PassListPriority,
    private val isCurrentCircuit: Boolean,
    private val idCurrentFarmer: String = ""
) :
    RecyclerView.Adapter<PriorityCurrentCircuitAdapter.ViewHolder>(), ItemMoveCallback.ItemTouchHelperContract {
/**
 * This list is rebuilt from scratch on each move. The same instance goes to the listener every
 * time, so a copy the listener keeps is cleared and refilled by the next move.
 */
private var priorityList: ArrayList<PriorityListRequestItem> = ArrayList()

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // inflates the priority_list layout
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.priority_list, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val data = mList[position]
        // the first row of the current circuit is locked
        if(position == 0 && isCurrentCircuit){
            holder.itemView.tag = 0
            Glide.with(holder.icDrag.context)
                .load(R.drawable.ic_baseline_lock_24)
                .into(holder.icDrag)
        }else{
            holder.itemView.tag = 1
            Glide.with(holder.icDrag.context)
                .load(R.drawable.ic_baseline_drag_indicator_24)
                .into(holder.icDrag)
        }

        holder.nameUser.text = data.family
        // Both timestamps are seconds, so they are scaled to milliseconds before formatting as
        // year/month/day hour:minute.
        val persianDateFormat = PersianDateFormat("Y/m/d  H:i")
        holder.start.text = persianDateFormat.format(PersianDate(data.time_start.toLong() * 1000))
        holder.end.text = persianDateFormat.format(PersianDate(data.time_end.toLong() * 1000))

    }

    // return the size of your data (invoked by the layout manager)
    override fun getItemCount(): Int {
        return mList.size
    }

    // holds the views for adding it to the image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val containerRow: ConstraintLayout = itemView.findViewById(R.id.container_row)
        val cardRow: MaterialCardView = itemView.findViewById(R.id.card_row)
        val icDrag: ImageView = itemView.findViewById(R.id.icDrag)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val start: TextView = itemView.findViewById(R.id.start)
        val end: TextView = itemView.findViewById(R.id.end)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // The move is done by adjacent swaps so the rows in between shift by one. Moving from 0 to
        // 2 swaps (0,1) then (1,2); moving from 3 to 1 swaps (3,2) then (2,1).
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition+1) {
                Collections.swap(mList, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        // create new priority list
        Log.d("APP_LOG", "from: $fromPosition , to: $toPosition")
        // Every row is listed, not only the moved ones, each with its code_charkhesh and its new
        // index plus one as a string. After a move from 0 to 2, the dragged row is sent with rank
        // "3".
        priorityList.clear()
        mList.forEachIndexed { index, watering ->
            priorityList.add(index, PriorityListRequestItem(watering.code_charkhesh ,(index+1).toString()))
        }
        Log.d("APP_LOG", mList.toString())
        Log.d("APP_LOG", priorityList.toString())
        listener.passList(priorityList)
    }

    override fun onRowSelected(myViewHolder: ViewHolder?) {
        // With a null holder, the safe calls stop before setCardBackgroundColor, so its argument,
        // including color!!, is never evaluated.
        val color = myViewHolder?.cardRow?.context?.let { ContextCompat.getColor(it, R.color.gray_200) }
        myViewHolder?.cardRow?.setCardBackgroundColor(color!!)
    }

    override fun onRowClear(myViewHolder: ViewHolder?) {
        // Releasing a row sets its card to white rather than to whatever color it had before
        // selection.
        myViewHolder?.cardRow?.setCardBackgroundColor(Color.WHITE)
    }
}

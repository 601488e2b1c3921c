/*
 * Shows farmers in a drag-to-reorder list and reports their new order to a listener after every
 * move. An item-touch callback drives onRowMoved, onRowSelected and onRowClear through
 * ItemTouchHelperContract. onRowMoved reorders mList in place, so the list passed in is changed by
 * dragging. After each move the whole order is rebuilt into priorityList and handed to
 * PassListFarmersPriority.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.PassListFarmersPriority
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.priorityListFarmers.PriorityListFarmersRequestItem
import ir.soldator.rishehkeshaverzan.utils.ItemMoveCallbackPriorityFarmersList
import java.util.Collections

class PriorityListFarmersAdapter(
    private val mList: List<Data>, private val listener: PassListFarmersPriority
) : RecyclerView.Adapter<PriorityListFarmersAdapter.ViewHolder>(),
    ItemMoveCallbackPriorityFarmersList.ItemTouchHelperContract {

    /**
     * This list is rebuilt from scratch on each move and passed to the listener as the same
     * instance every time, so a receiver that holds on to it will see later moves too.
     */
    private var priorityList = arrayListOf<PriorityListFarmersRequestItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.priority_list_farmers, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemList = mList[position]

        holder.itemView.tag = 1
        holder.nameUser.text = itemList.family
        holder.mobileNumber.text = itemList.mobile
        // Splits the value by 60 into a quotient and a remainder with no zero padding, so 125
        // shows as 2:5.
        holder.amountWaterTime.text =
            "${itemList.meghdare_ab.toInt() / 60}:${itemList.meghdare_ab.toInt() % 60}"
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerRow: ConstraintLayout = itemView.findViewById(R.id.container_row)
        val cardRow: MaterialCardView = itemView.findViewById(R.id.card_row)
        val icDrag: ImageView = itemView.findViewById(R.id.icDrag)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val mobileNumber: TextView = itemView.findViewById(R.id.mobileNumber)
        val amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)
    }

    override fun onRowMoved(fromPosition: Int, toPosition: Int) {
        // Moves the dragged item one slot at a time with adjacent swaps, so the rows in between
        // shift by one; for example, from 1 to 3 swaps (1,2) then (2,3), leaving the old items 2
        // and 3 at positions 1 and 2.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(mList, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(mList, i, i - 1)
            }
        }

        notifyItemMoved(fromPosition, toPosition)
        Log.d("DEV_LOG", "from: $fromPosition , to: $toPosition")

        // Priorities are 1-based strings in list order, so the first row gets "1"; the list is
        // recomputed in full rather than patched.
        priorityList.clear()
        for ((index,item) in mList.withIndex()){
            priorityList.add(index, PriorityListFarmersRequestItem(item.code,(index+1).toString()))
        }
        Log.d("DEV_LOG", mList.toString())
        Log.d("DEV_LOG", priorityList.toString())

        listener.passList(priorityList)

    }

    /**
     * Tints the card of the row being dragged; a null holder leaves everything unchanged.
     */
    override fun onRowSelected(myViewHolder: ViewHolder?) {
        val cardRow : MaterialCardView? = myViewHolder?.cardRow
        val cardColor = myViewHolder?.cardRow?.let {
                ContextCompat.getColor(
                    it.context,
                    R.color.gray_200
                )
            }
        if (cardColor != null) {
            cardRow?.setCardBackgroundColor(cardColor)
        }
    }

    override fun onRowClear(myViewHolder: ViewHolder?) {
        val cardRow : MaterialCardView? = myViewHolder?.cardRow
        // -1 is the ARGB int for opaque white, which restores the card after the drag.
        cardRow?.setCardBackgroundColor(-1)
    }
}

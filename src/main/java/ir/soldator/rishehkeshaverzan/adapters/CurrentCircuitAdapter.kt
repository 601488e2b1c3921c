/*
 * Shows one row per Watering entry. Each row turns the entry's minute count into hours:minutes and
 * its start and end Unix seconds into Persian date-times, with a sun or moon icon. The constructor
 * flags apply to every row: isCurrentCircuit with idCurrentFarmer picks which rows get an animated
 * background, isPastCircuit hides edit and delete, and isSummerTime moves times past a fixed
 * cut-off back one hour. Edit and delete taps reach the listener, which is read at click time, so
 * it can be set after construction.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.app.Activity
import android.graphics.drawable.AnimationDrawable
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

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class CurrentCircuitAdapter(
    private val activity: Activity,
    private val mList: List<Watering>,
    private val isCurrentCircuit : Boolean = false,
    private val isPastCircuit : Boolean = false,
    private val idCurrentFarmer : String = "",
    private val isSummerTime : Boolean = false
) : RecyclerView.Adapter<CurrentCircuitAdapter.ViewHolder>() {

    /**
     * Clicks made while this is null do nothing, because of the safe calls below.
     */
    var listener: ItemClickListener? = null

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

        val listItem: Watering = mList[position]
        val fromArray = mList.toString()
        Log.d("DEV_LOG",fromArray)

        holder.icCurrent.visibility = View.GONE

        // A row gets the animated background only when isCurrentCircuit is on and its
        // code_charkhesh equals idCurrentFarmer. Every other row gets the plain box, which also
        // clears an animation left on a recycled holder.
        if (isCurrentCircuit && idCurrentFarmer == listItem.code_charkhesh){
            holder.containerRow.background = ContextCompat.getDrawable(activity, R.drawable.animation_background_list)
            // The cast holds only if animation_background_list inflates to an AnimationDrawable;
            // its frames cross-fade with 500 ms in and 1500 ms out.
            val animationDrawable = holder.containerRow.background as AnimationDrawable
            animationDrawable.setEnterFadeDuration(500)
            animationDrawable.setExitFadeDuration(1500)
            animationDrawable.start()
        }else{
            holder.containerRow.background = ContextCompat.getDrawable(activity, R.drawable.rounded_corner_box)
        }

        holder.nameUser.text = listItem.family

        // Minutes are split into hours and minutes without zero padding: 125 gives 2:5 and 60
        // gives 1:0.
        val waterHour = "${listItem.meghdar_abyari.toInt()/60}:${listItem.meghdar_abyari.toInt()%60}"
        holder.amountWaterTime.text = waterHour

        val pd1 = PersianDateFormat("Y/m/d  H:i")

        // Timestamps are multiplied by 1000 below because PersianDate takes milliseconds.
        if (isSummerTime){
            // timestamps after this one are shifted back an hour
            val correctlyFormat = 1679430599

            // Start and end are each checked against the cut-off on their own, so a turn that
            // spans it has only its end shifted. Subtracting 3600000 ms removes one hour: a start
            // that reads 20:30 unshifted shows 19:30 with the sun icon.
            if (correctlyFormat < listItem.time_start.toLong()){
                //summer time, time minus an hour
                val finalTimeStart: Long = listItem.time_start.toLong() * 1000 - 3600000

                val start = PersianDate(finalTimeStart)
                holder.start.text = pd1.format(start).toString()

                // The sun shows for start hours 5 through 19 and the moon otherwise, so 4:59 and
                // 20:00 both get the moon. The icon follows the start time after any shift.
                if (5 <=  PersianDate(finalTimeStart).hour && PersianDate(finalTimeStart).hour < 20){
                    Glide.with(holder.icDayNight.context).load(R.drawable.round_wb_sunny_24).into(holder.icDayNight)
                }else{
                    Glide.with(holder.icDayNight.context).load(R.drawable.round_nightlight_24).into(holder.icDayNight)
                }

            } else {
                //time normal
                val timeStampConversionStart: Long = listItem.time_start.toLong() * 1000
                val start = PersianDate(timeStampConversionStart)
                holder.start.text = pd1.format(start).toString()

                if (5 <=  PersianDate(timeStampConversionStart).hour && PersianDate(timeStampConversionStart).hour < 20){
                    Glide.with(holder.icDayNight.context).load(R.drawable.round_wb_sunny_24).into(holder.icDayNight)
                }else{
                    Glide.with(holder.icDayNight.context).load(R.drawable.round_nightlight_24).into(holder.icDayNight)
                }
            }

            if (correctlyFormat < listItem.time_end.toLong()){
                val finalTimeStart: Long = listItem.time_end.toLong() * 1000 - 3600000

                val end = PersianDate(finalTimeStart)
                holder.end.text = pd1.format(end).toString()

            } else {
                val timeStampConversionStart: Long = listItem.time_end.toLong() * 1000
                val end = PersianDate(timeStampConversionStart)
                holder.end.text = pd1.format(end).toString()
            }

        }else{

            // Without summer mode no shift is applied, whatever the timestamp.
            val timeStampConversionStart: Long = listItem.time_start.toLong() * 1000
            val start = PersianDate(timeStampConversionStart)
            holder.start.text = pd1.format(start).toString()

            if (5 <=  PersianDate(timeStampConversionStart).hour && PersianDate(timeStampConversionStart).hour < 20){
                Glide.with(holder.icDayNight.context).load(R.drawable.round_wb_sunny_24).into(holder.icDayNight)
            }else{
                Glide.with(holder.icDayNight.context).load(R.drawable.round_nightlight_24).into(holder.icDayNight)
            }

            val timeStampConversionEnd: Long = listItem.time_end.toLong() * 1000
            val end = PersianDate(timeStampConversionEnd)
            holder.end.text = pd1.format(end).toString()
        }


        // isPastCircuit is fixed for the whole adapter, so every row hides or keeps both buttons
        // alike.
        if (isPastCircuit){
            holder.btnEdit.visibility = View.GONE
            holder.btnDelete.visibility = View.GONE
        }

        // Each bind replaces the holder's listeners with ones that capture this row's Watering, so
        // a recycled holder reports its current item.
        holder.btnEdit.setOnClickListener {
            listener?.onEditButtonClick(listItem)
        }

        holder.btnDelete.setOnClickListener {
            listener?.onDeleteButtonClick(listItem)
        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views of a list item
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * These views are looked up once, when the holder is created, and every bind reuses the
         * references.
         */
        val containerRow : ConstraintLayout = itemView.findViewById(R.id.container_row)
        val icCurrent: ImageView = itemView.findViewById(R.id.icCurrent)
        val nameUser: TextView = itemView.findViewById(R.id.name_user)
        val amountWaterTime: TextView = itemView.findViewById(R.id.amountWaterTime)
        val start: TextView = itemView.findViewById(R.id.start)
        val end: TextView = itemView.findViewById(R.id.end)
        val btnEdit: ImageView = itemView.findViewById(R.id.btnEditTimeFarmer)
        val btnDelete: ImageView = itemView.findViewById(R.id.btnDeleteFarmer)
        val icDayNight: ImageView = itemView.findViewById(R.id.icDayNight)
    }
}

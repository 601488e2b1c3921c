/*
 * Binds product comments to rows showing the author's family name, the text, the score, a relative
 * time and like and dislike counts, and forwards like and dislike taps to an optional listener. A
 * tap first sets a shared progress flag and rebinds the tapped row so its icon is swapped for a
 * spinner; the listener is then told which comment was tapped. The flags are turned back off only
 * by setDisableProgressLike and setDisableProgressDislike, which the caller must follow with its
 * own refresh for the icons to return.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemCommentBuyerClickListener
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data
import ir.soldator.rishehkeshaverzan.utils.TimeAgo

class ProductCommentsAdapter(var adapterList: List<Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * There is one flag for like and one for dislike, and each covers the whole adapter rather
     * than one row, so any row bound while a flag is true shows the spinner in place of its icon.
     */
    private var isProgressLike: Boolean = false
    private var isProgressDislike: Boolean = false
    var listener: ItemCommentBuyerClickListener? = null


    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val iconLike: ImageView = itemView.findViewById(R.id.iconLike)
        val iconDislike: ImageView = itemView.findViewById(R.id.iconDislike)
        val progressLike: ProgressBar = itemView.findViewById(R.id.progressLike)
        val progressDislike: ProgressBar = itemView.findViewById(R.id.progressDislike)
        val nameUser: TextView = itemView.findViewById(R.id.nameUser)
        val comment: TextView = itemView.findViewById(R.id.comment)
        val rate: TextView = itemView.findViewById(R.id.rate)
        val likeCount: TextView = itemView.findViewById(R.id.likeCount)
        val dislikeCount: TextView = itemView.findViewById(R.id.dislikeCount)
        val time: TextView = itemView.findViewById(R.id.time)

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val into =
            LayoutInflater.from(parent.context).inflate(R.layout.item_comment_buyer, parent, false)
        return NewsViewHolder(
            into
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val get = adapterList.get(position)
        Log.d("DEV_LOG", adapterList.toString())
        (holder as NewsViewHolder).nameUser.text = get.user.family
        holder.comment.text = get.opinion
        holder.rate.text = get.score
        // created_at is parsed with parseUtc's exact pattern, which expects milliseconds and a Z suffix,
        // read as UTC.
        val date = TimeAgo.parseUtc(get.created_at)
        holder.time.text = TimeAgo().toTimeAgo(date.time)
        holder.likeCount.text = get.like_count
        holder.dislikeCount.text = get.dis_like_count
        // The click lambda captures the position and comment from bind time; setProgressLike runs
        // before the listener, so the spinner appears even when the listener is null.
        holder.iconLike.setOnClickListener {
            setProgressLike(position)
            listener?.onLikeButtonClick(get)

        }

        holder.iconDislike.setOnClickListener {
            setProgressDislike(position)
            listener?.onDislikeButtonClick(get)
        }

        // Each branch sets both views, so a recycled row never keeps the visibility from its
        // previous binding.
        if (isProgressLike) {
            holder.iconLike.visibility = View.INVISIBLE
            holder.progressLike.visibility = View.VISIBLE
        } else {
            holder.iconLike.visibility = View.VISIBLE
            holder.progressLike.visibility = View.INVISIBLE
        }
        if (isProgressDislike) {
            holder.iconDislike.visibility = View.INVISIBLE
            holder.progressDislike.visibility = View.VISIBLE
        } else {
            holder.progressDislike.visibility = View.INVISIBLE
            holder.iconDislike.visibility = View.VISIBLE
        }
    }

    override fun getItemCount(): Int {
        return adapterList.size
    }

    fun setProgressLike(position: Int) {
        this.isProgressLike = true
        this.notifyItemChanged(position)
    }

    fun setDisableProgressLike() {
        // This does not notify the adapter, so the spinner stays on screen until the caller
        // rebinds the row or refreshes the list.
        this.isProgressLike = false
    }

    fun setProgressDislike(position: Int) {
        this.isProgressDislike = true
        this.notifyItemChanged(position)
    }

    fun setDisableProgressDislike() {
        this.isProgressDislike = false
    }
}

/*
 * Binds news search results into item_news rows showing the title, an optional description, the
 * category title, how long ago the item was created, and a banner image loaded by Glide. Tapping a
 * row navigates to the single-news screen and passes the item's id under "newsId". Besides the
 * list, the adapter keeps no state.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.Data
import ir.soldator.rishehkeshaverzan.utils.TimeAgo

import saman.zamani.persiandate.PersianDateFormat

class SearchMediaAdapter(private val mList: List<Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val category: TextView = itemView.findViewById(R.id.category)
        val tags: TextView = itemView.findViewById(R.id.tags)
        val time: TextView = itemView.findViewById(R.id.time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news, parent, false)
        return NewsViewHolder(view)
    }

    /**
     * The cast is valid because onCreateViewHolder only ever returns NewsViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val newsItem = mList[position]
        Log.d("ELIAS_LOG", mList.toString())

        val newsHolder = holder as NewsViewHolder
        newsHolder.title.text = newsItem.title
        // A null description leaves the view's text empty.
        newsHolder.description.text = ""
        // The text is cleared first because holders are reused; otherwise a recycled row would
        // keep an earlier item's description.
        newsItem.description?.let {
            newsHolder.description.text = newsItem.description
        }
        newsHolder.category.text = newsItem.category.title

        val formatterDateTime = PersianDateFormat("Y/m/d  H:i")

        // created_at must match parseUtc's pattern exactly, including milliseconds. The Z is quoted, so
        // it is matched as literal text; the time is read as UTC, which that Z stands for.
        val timeAt = TimeAgo.parseUtc(newsItem.created_at)

        // toTimeAgo receives the parsed time's `time` value, and the relative text it returns is
        // displayed.
        val dTime = TimeAgo()
        newsHolder.time.text = dTime.toTimeAgo(timeAt.time)

        // Glide shows the placeholder while loading and no_image if the load fails; loading into a
        // reused ImageView cancels that view's earlier request.
        Glide.with(holder.itemView.context)
            .load(newsItem.banner_image_url)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.no_image)
            .into(newsHolder.image)

        // findNavController needs a NavController attached to this view's hierarchy, and the
        // action must exist from the current destination, or navigate throws.
        holder.itemView.setOnClickListener { view ->
            val bundle = bundleOf("newsId" to newsItem.id)
            view.findNavController().navigate(R.id.action_searchResultsMediaFragment_to_singleNewsFragment, bundle)
        }
    }

    override fun getItemCount(): Int = mList.size
}

/*
 * Shows each news item in one row: title, description, category title, joined tag titles, a
 * relative time and a banner image. onCreateViewHolder inflates the row and hands it to
 * NewsViewHolder, and onBindViewHolder fills those views from the item at the position. Tapping a
 * row sends the item's id as "newsId" through one of two navigation actions, chosen by isNewsPage.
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
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data
import ir.soldator.rishehkeshaverzan.utils.TimeAgo
import saman.zamani.persiandate.PersianDateFormat

/**
 * mList is read by position and is never modified here. isNewsPage defaults to false, which
 * selects the category-screen navigation action on click.
 */
class LatestTenNewsAdapter(
        private val mList: List<Data>,
        private val isNewsPage: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_latest_ten_news, parent, false)
        return NewsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ModelItem = mList[position]
        Log.d("ELIAS_LOG", mList.toString())

        (holder as NewsViewHolder).title.text = ModelItem.title
        holder.description.text = ModelItem.description
        holder.category.text = ModelItem.category.title
        var tagsText = ""

        // The separator is added only before a tag that is not the first. Tags A, B and C become
        // "A، B، C", one tag has no separator, and no tags leave the text empty.
        for (tags in ModelItem.tags) {
            tagsText = tagsText + (if (tagsText.isEmpty()) "" else "، ") + tags.title
        }

        holder.tags.text = tagsText

        val f =
                PersianDateFormat("Y/m/d  H:i")

        // created_at is read with parseUtc's exact pattern, so values need three-digit milliseconds and
        // a trailing Z, which marks the time as UTC.
        val timeUpdate = TimeAgo.parseUtc(ModelItem.created_at)

        // timeUpdate.time is the parsed instant in epoch milliseconds, and TimeAgo turns it into
        // the relative text shown in the row.
        val time = TimeAgo().toTimeAgo(timeUpdate.time)
        holder.time.text = time


        Glide
                .with(holder.itemView.context)
                .load(ModelItem.banner_image_url)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.no_image)
                .into(holder.image)

        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows. The action id must exist in the graph of whichever screen hosts the
        // list, or navigate fails.
        holder.itemView.setOnClickListener {

            val bundle = bundleOf(
                    "newsId" to ModelItem.id
            )
            if (isNewsPage) {
                it.findNavController().navigate(
                        R.id.action_navigation_news_to_singleNewsFragment,
                        bundle
                )
            } else {
                it.findNavController().navigate(
                        R.id.action_navigation_newsOfEachCategoryFragment_to_singleNewsFragment,
                        bundle
                )
            }

        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * Looks up the row's child views once, so binding only sets their contents.
     */
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val category: TextView = itemView.findViewById(R.id.category)
        val tags: TextView = itemView.findViewById(R.id.tags)
        val time: TextView = itemView.findViewById(R.id.time)

    }


}

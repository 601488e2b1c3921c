package ir.soldator.rishehkeshaverzan.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data
import ir.soldator.rishehkeshaverzan.utils.TimeAgo
import saman.zamani.persiandate.PersianDateFormat

/**
 * Binds news items. isNewsPage picks which navigation action a click uses, so the adapter must be
 * given the value that matches the fragment hosting the list.
 */
class NewsAdapter(private val mList: List<Data>, private val isNewsPage: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // inflates the item_news layout
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_news, parent, false)

        return NewsViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val data = mList[position]
        Log.d("APP_LOG", mList.toString())

        // sets the texts and the image from our itemHolder class
        val newsViewHolder = holder as NewsViewHolder
        newsViewHolder.title.text = data.title
        newsViewHolder.description.text = data.description
        newsViewHolder.category.text = data.category.title
        // Tags are separated by "، ", so tags A and B give "A، B". No tags gives empty text.
        var tags = ""
        data.tags.forEach {
            tags += (if (tags.isEmpty()) "" else "، ") + it.title
        }
        newsViewHolder.tags.text = tags

        PersianDateFormat("Y/m/d  H:i")
        // created_at must match parseUtc's UTC pattern exactly, with milliseconds and a literal Z, or
        // parsing fails.
        val createdAt = TimeAgo.parseUtc(data.created_at)
        // The parsed date's time is in epoch milliseconds, which TimeAgo turns into relative text.
        newsViewHolder.time.text = TimeAgo().toTimeAgo(createdAt.time)
        Glide.with(holder.itemView.context)
            .load(data.banner_image_url)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.no_image)
            .into(newsViewHolder.image)

        // Only the string "1" shows the pin. Both branches set visibility because recycled holders
        // keep their previous state.
        if (data.is_pin == "1"){
            newsViewHolder.containerPin.visibility = View.VISIBLE
        }else{
            newsViewHolder.containerPin.visibility = View.GONE
        }

        // Navigation only accepts an action that starts from the current destination, so the two
        // list screens need separate action ids. Both pass the id under "newsId".
        holder.itemView.setOnClickListener {
            val bundle = bundleOf("newsId" to data.id)
            if (isNewsPage){
                it.findNavController().navigate(R.id.action_navigation_news_to_singleNewsFragment, bundle)
            }else{
                it.findNavController().navigate(R.id.action_navigation_newsOfEachCategoryFragment_to_singleNewsFragment, bundle)
            }

        }

    }

    // Return the size of your data (invoked by the layout manager)
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)
        val description: TextView = itemView.findViewById(R.id.description)
        val category: TextView = itemView.findViewById(R.id.category)
        val tags: TextView = itemView.findViewById(R.id.tags)
        val time: TextView = itemView.findViewById(R.id.time)
        val containerPin: ConstraintLayout = itemView.findViewById(R.id.container_pin)
    }
}

/*
 * Shows news categories as a grid of icon-and-title tiles and opens the tapped category's news
 * list. Every tile uses item_grid_news_categories, and onBindViewHolder sets the title, loads
 * icon_url through Glide and wires the tap.
 */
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
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data

class CategoryNewsGridAdapter(private val mList: List<Data>, private val isHorizontal: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_grid_news_categories, parent, false)
            return NewsViewHolder(view)

    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = mList[position]
        Log.d("ELIAS_LOG",mList.toString())
        (holder as NewsViewHolder).title.text = data.title


        // Glide shows placeholder_image during loading and no_image when icon_url cannot be
        // loaded, and ties the request to the item view's context.
        Glide.with(holder.itemView.context)
            .load(data.icon_url)
            .placeholder(R.drawable.placeholder_image)
            .error(R.drawable.no_image)
            .into(holder.image)

        // A chip opens that category's news, as GridAdapter's tiles do.
        holder.itemView.setOnClickListener { v ->
            val bundle = bundleOf("categoryId" to data.id, "categoryTitle" to data.title)
            // Sends categoryId together with categoryTitle through the news-to-category-news
            // action, so the destination gets both from the bundle.
            v.findNavController().navigate(R.id.action_navigation_news_to_newsOfEachCategoryFragment, bundle)
        }

    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        // Row count follows mList directly; an empty list shows no tiles.
        return mList.size
    }

    // Holds the views for adding it to image and text
    class NewsViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Each id must exist in item_grid_news_categories, since the lookups run once when the
         * holder is created and are assigned to non-null properties.
         */
        val container: ConstraintLayout = itemView.findViewById(R.id.container)
        val image: ImageView = itemView.findViewById(R.id.image)
        val title: TextView = itemView.findViewById(R.id.title)

    }

}

/*
 * Fills a grid with category tiles, each showing the icon loaded from icon_url and the title.
 * Tapping a tile navigates to the per-category news screen and passes categoryId and categoryTitle
 * in a bundle. addData grows the same ArrayList the adapter was built with, so the caller's list
 * changes too.
 */
package ir.soldator.rishehkeshaverzan.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data
import ir.soldator.rishehkeshaverzan.databinding.GridItemLayoutBinding

class GridAdapter(private val categories: ArrayList<Data>) :
    RecyclerView.Adapter<GridAdapter.DataViewHolder>() {

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridAdapter.DataViewHolder {

    val binding: GridItemLayoutBinding = DataBindingUtil.inflate(
        LayoutInflater.from(parent.context),
        R.layout.grid_item_layout,
        parent,
        false
    )

    return DataViewHolder(binding)
}

    override fun getItemCount(): Int = categories.size

    class DataViewHolder(private var binding: GridItemLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(category: Data) {
            Glide.with(binding.image.context)
                .load(category.icon_url)
                .into(binding.image)
            binding.title.text = category.title

            itemView.setOnClickListener { v ->

                val bundle = bundleOf(
                    "categoryId" to category.id,
                    "categoryTitle" to category.title
                )

                // findNavController finds the controller from the tapped view, and this action id
                // must be reachable from the current destination.
                v.findNavController().navigate(R.id.action_navigation_news_to_newsOfEachCategoryFragment, bundle)

            }

            binding.executePendingBindings()

        }
    }

    override fun onBindViewHolder(holder: DataViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    /**
     * Appends to the list the adapter reads, so getItemCount grows with it, and tells the grid of
     * the new tiles.
     */
    fun addData(list: List<Data>) {
        categories.addAll(list)
        // The start index is the old size: with 6 tiles and 4 added, the size becomes 10 and items
        // 6 to 9 are announced.
        notifyItemRangeInserted(categories.size - list.size, list.size)
    }
}

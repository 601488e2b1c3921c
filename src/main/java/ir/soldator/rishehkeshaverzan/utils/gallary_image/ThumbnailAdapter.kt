/*
 * Shows a strip of thumbnails loaded with Coil and outlines the one at selectedPosition. A click
 * only reports the Image through onClick. The caller must call updateSelectedPosition to move the
 * outline, which rebinds both the old and the new row.
 */
package ir.soldator.rishehkeshaverzan.utils.gallary_image

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.databinding.ThumbnailItemBinding

class ThumbnailAdapter(
    private val imageList: List<Image>,
    private val onClick: (Image) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailVH>() {

    /**
     * Starts at 0, so the first thumbnail is outlined before any choice is made.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailVH {
        val binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailVH(binding)
    }

    override fun onBindViewHolder(holder: ThumbnailVH, position: Int) {
        holder.bind(imageList[position], position == selectedPosition)
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    fun updateSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // If position equals the previous one, the same row is simply notified twice.
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedPosition)
    }

    inner class ThumbnailVH(private val binding: ThumbnailItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(image: Image, isSelected: Boolean) {
            binding.ivThumbnail.load(image.url)
            binding.rlThumbnail.setBackgroundResource(
                if (isSelected) R.drawable.selected_border else R.drawable.default_border
            )
            // The listener captures the Image bound now, so a recycled holder reports whatever it
            // currently shows.
            binding.root.setOnClickListener { onClick(image) }
        }
    }
}

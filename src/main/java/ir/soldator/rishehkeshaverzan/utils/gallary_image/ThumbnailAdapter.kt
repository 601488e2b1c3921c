package ir.soldator.rishehkeshaverzan.utils.gallary_image

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import ir.soldator.rishehkeshaverzan.databinding.ThumbnailItemBinding

/** The strip of thumbnails under the gallery; the selected one is shown fully opaque. */
class ThumbnailAdapter(
    private val images: List<Image>,
    private val onClick: (Image) -> Unit
) : RecyclerView.Adapter<ThumbnailAdapter.ThumbnailVH>() {

    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThumbnailVH {
        val binding = ThumbnailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThumbnailVH(binding)
    }

    override fun onBindViewHolder(holder: ThumbnailVH, position: Int) {
        val image = images[position]
        holder.binding.ivThumbnail.load(image.url)
        holder.binding.rlThumbnail.alpha = if (position == selectedPosition) 1f else 0.5f
        holder.binding.root.setOnClickListener { onClick(image) }
    }

    override fun getItemCount(): Int = images.size

    fun updateSelectedPosition(position: Int) {
        val previous = selectedPosition
        selectedPosition = position
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    class ThumbnailVH(val binding: ThumbnailItemBinding) : RecyclerView.ViewHolder(binding.root)
}

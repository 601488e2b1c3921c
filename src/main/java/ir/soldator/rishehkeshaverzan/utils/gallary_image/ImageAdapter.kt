/*
 * Feeds a fixed list of Image items to a RecyclerView. Each row inflates one ImageItemBinding, and
 * binding a position hands that item's url to Coil, which loads it into the row's image view.
 */
package ir.soldator.rishehkeshaverzan.utils.gallary_image

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import coil.load

import ir.soldator.rishehkeshaverzan.databinding.ImageItemBinding

/**
 * The list is read directly for the count and for each position, so any change to it needs the
 * matching notify call.
 */
class ImageAdapter(private val imageList : List<Image>) : RecyclerView.Adapter<ImageAdapter.ImageVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageVH {
        val binding = ImageItemBinding.inflate(LayoutInflater.from(parent.context) , parent , false)
        return ImageVH(binding)
    }

    override fun onBindViewHolder(holder: ImageVH, position: Int) {
        holder.bind(imageList[position])
    }

    override fun getItemCount(): Int {
        return imageList.size
    }

    class ImageVH(private val binding : ImageItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(image: Image){
            // Coil loads asynchronously, so the picture appears after bind has returned.
            binding.ivImage.load(image.url)
        }
    }
}

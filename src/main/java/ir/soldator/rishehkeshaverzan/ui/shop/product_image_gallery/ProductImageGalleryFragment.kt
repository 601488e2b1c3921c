/*
 * Shows one product's images in a swipeable pager above a horizontal thumbnail strip, loading the
 * product through ShopViewModel. onCreateView builds the view model, reads productId from the
 * arguments and the token from "auth_data" preferences, then requests the product. Each product
 * emission builds both adapters from the image URLs. Pager page changes highlight and scroll to
 * the matching thumbnail, and thumbnail taps set the pager page, so the two stay in step. Errors
 * appear as toasts, and onResume rebinds the shared toolbar icons of MainActivity.
 */
package ir.soldator.rishehkeshaverzan.ui.shop.product_image_gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.databinding.FragmentProductImageGalleryBinding
import ir.soldator.rishehkeshaverzan.ui.shop.ShopRepository
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModel
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModelFactory
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.gallary_image.Image
import ir.soldator.rishehkeshaverzan.utils.gallary_image.ImageAdapter
import ir.soldator.rishehkeshaverzan.utils.gallary_image.ThumbnailAdapter
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductImageGalleryFragment : Fragment() {

    private lateinit var shopViewModel: ShopViewModel
    /**
     * The notNull delegate throws IllegalStateException if productId is read before onCreateView
     * assigns it.
     */
    private var productId by Delegates.notNull<Int>()
    private lateinit var apiToken: String
    private var _binding: FragmentProductImageGalleryBinding? = null
    private lateinit var imageAdapter: ImageAdapter
    private lateinit var thumbnailAdapter: ThumbnailAdapter
    /**
     * Non-null view of _binding, valid only between onCreateView and onDestroyView. Outside that
     * window it throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val api = RetrofitService.getInstance()
        val repository = ShopRepository(api)
        val factory = ShopViewModelFactory(repository)
        // ViewModelProvider scoped to this fragment returns the existing ShopViewModel after
        // configuration changes, so the factory only builds it once.
        shopViewModel = ViewModelProvider(this, factory).get(ShopViewModel::class.java)

        _binding = FragmentProductImageGalleryBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // getInt gives 0 when the key is missing. The !! throws only when the fragment has no
        // arguments bundle.
        productId = arguments?.getInt("productId")!!

        binding.rvThumbnail.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // Keep the thumbnail strip in sync with the pager
        binding.vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // thumbnailAdapter is lateinit, so this relies on a product having been observed
                // before a page is selected.
                thumbnailAdapter.updateSelectedPosition(position)
                binding.rvThumbnail.smoothScrollToPosition(position)
            }
        })

        // Observe the result in the Fragment
        shopViewModel.product.observe(viewLifecycleOwner) { productData ->
            val images = productData.images.map { Image(it.image_url) }

            // Both adapters are rebuilt from scratch on every product emission, replacing any
            // earlier image list.
            imageAdapter = ImageAdapter(images)
            binding.vpImage.adapter = imageAdapter

            thumbnailAdapter = ThumbnailAdapter(images) { image ->
                val position = images.indexOf(image)
                binding.vpImage.currentItem = position
            }
            binding.rvThumbnail.adapter = thumbnailAdapter
        }

        // Observe for error messages
        shopViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
        }
        shopViewModel.loading.observe(viewLifecycleOwner) { isLoading ->

            val loading: Boolean = isLoading
        }

        // lifecycleScope runs on Dispatchers.Main.immediate. Called here on the main thread, this
        // block runs to the end before launch returns, and that is what lets the code after it
        // read apiToken. The !! throws if no token is stored.
        lifecycleScope.launch {
            apiToken = PreferenceHelper.customPrefs(
                requireActivity(), "auth_data"
            ).getString("api_token", null)!!

            lifecycleScope.launch(Dispatchers.Main) {

            }
        }

        val bearerToken = "Bearer $apiToken"
        shopViewModel.getSingleProduct(bearerToken, productId)

        return root
    }

    /**
     * The toolbar icons belong to the activity and are shared with other screens, so their click
     * listeners are set again each time this fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_messages)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_settings)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_support).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_supportFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapters are detached while binding is still valid. After _binding is cleared,
        // binding would throw.
        binding.vpImage.adapter = null
        binding.rvThumbnail.adapter = null
        _binding = null
    }

}

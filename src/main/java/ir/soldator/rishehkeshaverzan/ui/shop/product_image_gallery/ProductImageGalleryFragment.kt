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

/**
 * Shows a product's images in a pager with a synced horizontal thumbnail strip, and requests the
 * product using the saved API token.
 */
class ProductImageGalleryFragment : Fragment() {

    private lateinit var shopViewModel: ShopViewModel
    /**
     * Reading productId before it is assigned throws IllegalStateException.
     */
    private var productId by Delegates.notNull<Int>()
    private lateinit var apiToken: String
    private var _binding: FragmentProductImageGalleryBinding? = null
    private lateinit var imageAdapter: ImageAdapter
    private lateinit var thumbnailAdapter: ThumbnailAdapter
    /**
     * Valid only between onCreateView and onDestroyView, when _binding is non-null.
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
        // Scoped to this fragment; the factory is used only when no ShopViewModel exists yet for
        // this owner.
        shopViewModel = ViewModelProvider(this, factory).get(ShopViewModel::class.java)

        _binding = FragmentProductImageGalleryBinding.inflate(inflater, container, false)

        val root: View = binding.root

        // Throws only when arguments is null; a missing "productId" key yields 0.
        productId = arguments?.getInt("productId")!!

        // Both adapters share this list, so pager and thumbnail positions match.
        val images = listOf(
            Image("https://img.freepik.com/free-photo/close-up-metallic-wine-barrels-winery_1268-15697.jpg?t=st=1689197543~exp=1689198143~hmac=11e64293f2986b1b092e9fdfec0b60ff7eae177def35c9ebea83231fd79839fb"),
            Image("https://img.freepik.com/free-photo/low-angle-man-sitting-truck_23-2149426506.jpg?t=st=1689197543~exp=1689198143~hmac=32261910964e8157230ef1a09ebed494fda52e5994ee5d830cbde974033cc24e"),
            Image("https://img.freepik.com/free-photo/grandma-taking-care-plants-garden_23-2149518819.jpg?t=st=1689197543~exp=1689198143~hmac=658d4bdce772dd1cd51a8f5cef2c64c01e192d524f23b35c483bf1d5eba04255"),
            Image("https://img.freepik.com/premium-photo/person-working-building-construction_23-2149184951.jpg?t=st=1689197543~exp=1689198143~hmac=5b5bc635e6c217b862c598a2efb30ef4c782c2ad18dc82f5665038812688716d"),
            Image("https://img.freepik.com/premium-photo/worker-creating-fence-near-orange-sparks-smithy_7502-9147.jpg?t=st=1689197543~exp=1689198143~hmac=a055cd0cc67a4c4540dc22a4f45d2562f38b58d9c5767269fb36530462df92fd"),
            Image("https://img.freepik.com/premium-photo/person-taking-care-electric-car_23-2149362839.jpg?t=st=1689197543~exp=1689198143~hmac=98afe27952f988f026e465ecaeb15df0b0e78da6cf0ddd23137d6b7c0cc46a41"),
            Image("https://img.freepik.com/free-photo/worker-operating-industrial-machine-metal-workshop_342744-268.jpg?t=st=1689197543~exp=1689198143~hmac=a6714d0c4b8ff7db05332354e691253ee18214716baf3d786f85de5eae3af3db"),
            Image("https://img.freepik.com/free-photo/heavy-excavator-digging-day-light_23-2149194838.jpg?size=626&ext=jpg&uid=R7719530&ga=GA1.2.1017953744.1689094316&semt=ais"),
        )

        imageAdapter = ImageAdapter(images)
        binding.vpImage.adapter = imageAdapter

        thumbnailAdapter = ThumbnailAdapter(images) { image ->
            val position = images.indexOf(image)
            binding.vpImage.currentItem = position
        }
        binding.rvThumbnail.adapter = thumbnailAdapter
        binding.rvThumbnail.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        // Keep the thumbnail strip in sync with the pager
        binding.vpImage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pager swipes and thumbnail taps both end here, so the highlight follows either.
                thumbnailAdapter.updateSelectedPosition(position)
                binding.rvThumbnail.smoothScrollToPosition(position)
            }
        })

        // Observe the result in the Fragment
        shopViewModel.product.observe(viewLifecycleOwner) { productData ->
        }

        // Observe for error messages
        shopViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
        }
        shopViewModel.loading.observe(viewLifecycleOwner) { isLoading ->

            val loading: Boolean = isLoading
        }

        lifecycleScope.launch {
            // Throws if no "api_token" is stored under "auth_data".
            apiToken = PreferenceHelper.customPrefs(
                requireActivity(), "auth_data"
            ).getString("api_token", null)!!

            lifecycleScope.launch(Dispatchers.Main) {

            }
        }

        // apiToken is already set here: lifecycleScope runs on Main.immediate, so the launched
        // block reaches its assignment before launch returns.
        val bearerToken = "Bearer $apiToken"
        shopViewModel.getSingleProduct(bearerToken, productId)

        return root
    }

    /**
     * The toolbar icons belong to the activity, so their listeners are set again on each resume;
     * each set replaces the previous listener.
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
        // Drops the view tree so the fragment does not hold it while on the back stack.
        _binding = null
    }

}

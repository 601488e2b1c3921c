/*
 * Shows one shop product with its image slider, price, buyer comments and a grid of shop products.
 * onCreateView builds a ShopViewModel over a repository on the shared Retrofit instance and reads
 * productId from the arguments. It registers LiveData observers that fill the views, then starts
 * the product, comments and all-products requests with a bearer token read from the "auth_data"
 * preferences. Like and dislike clicks come back through the ItemCommentBuyerClickListener
 * callbacks, which store the clicked comment in singleDataComments so the commentLike observer can
 * replace that row.
 */
package ir.soldator.rishehkeshaverzan.ui.shop.single_product

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.ProductCommentsAdapter
import ir.soldator.rishehkeshaverzan.adapters.ShopAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemCommentBuyerClickListener
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.databinding.FragmentSingleProductBinding
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModel
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.hideKeyboard

import java.text.DecimalFormat

import kotlin.properties.Delegates

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SingleProductFragment : Fragment() , ItemCommentBuyerClickListener{

    private var _binding: FragmentSingleProductBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var shopViewModel: ShopViewModel
    private lateinit var productCommentsAdapter: ProductCommentsAdapter
    /**
     * Backs the comments adapter. The commentLike observer casts it to ArrayList to replace one
     * item, so the list it holds must be an ArrayList at runtime.
     */
    private lateinit var commentsList: List<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data>
    /**
     * Written by the like and dislike callbacks before each request and read by the commentLike
     * observer to find the row, so it must be set before commentLike emits.
     */
    private  lateinit var  singleDataComments: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data
    private  lateinit var apiToken : String
    /**
     * Delegates.notNull throws if this is read before the assignment in onCreateView.
     */
    var productId by Delegates.notNull<Int>()
        private set


    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val retrofitService = RetrofitService.getInstance()
        val shopRepository =
            ir.soldator.rishehkeshaverzan.ui.shop.ShopRepository(retrofitService)
        shopViewModel = ViewModelProvider(
            this,
            ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModelFactory(shopRepository)
        )[ShopViewModel::class.java]
        _binding = FragmentSingleProductBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // The !! throws only when arguments is null; a bundle without "productId" gives 0, because
        // Bundle.getInt returns 0 for a missing key.
        productId = arguments?.getInt("productId")!!

        commentsList = ArrayList()

        // Observers

        shopViewModel.product.observe(viewLifecycleOwner) {

            //slider images imageSlider
            val imageList = ArrayList<SlideModel>()
            // The main image always comes first, then the gallery images in order; a product with
            // two gallery images gives three slides.
            imageList.add(SlideModel(it.image_url))
            // map is used only for its side effect of adding each gallery image to imageList.
            it.images.map {
                imageList.add(SlideModel(it.image_url))
            }
            binding.containerFragment.imageSlider.setImageList(imageList, ScaleTypes.FIT)
            binding.containerFragment.imageSlider.stopSliding()

            binding.containerFragment.imageSlider.setItemClickListener(object : ItemClickListener {
                override fun onItemSelected(position: Int) {
                    // Every slide opens the gallery with the same productId; the clicked position
                    // is not passed.
                    val bundle = bundleOf("productId" to productId)
                    findNavController().navigate(R.id.action_singleProductFragment_to_productImageGalleryFragment, bundle)
                }
            })

            // Single product

            Glide
                .with(requireActivity())
                .load(it.image_url)
                .placeholder(R.drawable.placeholder_image)
                .error(R.drawable.no_image)
                .into(binding.containerFragment.image)

            binding.containerFragment.title.text = it.title
            binding.containerFragment.description.text = it.description
            binding.containerFragment.category.text = it.category.title
            binding.containerFragment.booth.text = it.booth.title
            binding.containerFragment.rate.text = it.score
            val price = binding.containerFragment.price
            val discountPrice = binding.containerFragment.discountedPrice

            // A null discounted_price shows only the price at 18sp. Otherwise the old price is
            // struck through next to the discounted one.
            if (it.discounted_price == null) {
                discountPrice.visibility = View.GONE
                price.textSize = 18F
                // "#,###" groups digits by thousands and shows no decimals, so a price of 1250000
                // becomes "1,250,000 تومان".
                val formatNumber = DecimalFormat("#,###")
                val formattedPrice =
                    formatNumber.format(it.price.toDouble())

                price.text = "$formattedPrice تومان"
            } else {
                val formatNumber = DecimalFormat("#,###")
                val formattedPrice =
                    formatNumber.format(it.price.toDouble()) + " تومان"
                val formattedDiscountPrice =
                    formatNumber.format(it.discounted_price!!.toDouble())
                        .toString() + " تومان"
                discountPrice.text = formattedDiscountPrice
                price.text = formattedPrice
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

        }
        shopViewModel.commentsProductList.observe(viewLifecycleOwner) {
            commentsList = it
            Log.d("SingleProductFragment", commentsList.toString())
            // An empty list swaps the comments list for the "not found" view.
            if (commentsList.isEmpty()) {
                binding.containerFragment.commentsProductList.visibility = View.GONE
                binding.containerFragment.notCommentsFound.visibility = View.VISIBLE
            } else {

                // isLayoutRTL is forced to true, so comments start from the right edge whatever
                // the device locale.
                binding.containerFragment.commentsProductList.layoutManager =
                    object : LinearLayoutManager(requireActivity(), HORIZONTAL, false) {
                        override fun isLayoutRTL(): Boolean {
                            return true
                        }
                    }

                // A new adapter is built on each emission. Setting listener to this routes its
                // like and dislike clicks to onLikeButtonClick and onDislikeButtonClick.
                productCommentsAdapter =
                    ProductCommentsAdapter(commentsList)
                productCommentsAdapter.listener = this
                binding.containerFragment.commentsProductList.adapter =
                    productCommentsAdapter
                // this code help to remove blink loading.
                (binding.containerFragment.commentsProductList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
            }
        }
        // Shows the getAllProducts result as a two-column grid, with right-to-left forced both in
        // the layout manager and on the view.
        shopViewModel.productList.observe(viewLifecycleOwner) {
            // Shop
            val shopAdapter = ShopAdapter(it)

            binding.containerFragment.someBoothProductsList.layoutManager = object :
                GridLayoutManager(requireActivity(), 2) {
                override fun isLayoutRTL(): Boolean {
                    return true
                }
            }
            binding.containerFragment.someBoothProductsList.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.containerFragment.someBoothProductsList.adapter =
                shopAdapter

        }
        shopViewModel.commentLike.observe(viewLifecycleOwner) {
            // The index is found from the comment stored before the request, and only then is
            // singleDataComments overwritten. If no id matches, indexOfFirst returns -1 and the
            // assignment below throws.
            val selectedIndex = commentsList.indexOfFirst { item ->
                singleDataComments.id == item.id
            }
            // The server's updated opinion replaces the old comment in the shared list, so the
            // adapter shows the new values when that row rebinds.
            singleDataComments = it.opinion
            (commentsList as ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data>)[selectedIndex] =
                singleDataComments
            // Both the like and dislike progress indicators are cleared whichever button was
            // pressed, then only the changed row is redrawn.
            productCommentsAdapter.setDisableProgressLike()
            productCommentsAdapter.setDisableProgressDislike()
            productCommentsAdapter.notifyItemChanged(selectedIndex)
        }
        shopViewModel.cartProduct.observe(viewLifecycleOwner) {

        }

        shopViewModel.baseResponse.observe(viewLifecycleOwner) {
            // status arrives as a string, so only the exact text "true" counts as success.
            if (it.status == "true") {
                Toasty.success(requireActivity(), it.message).show()
            } else {
                Toasty.error(requireActivity(), it.message).show()
            }
        }
        shopViewModel.errorMessage.observe(viewLifecycleOwner) {

            Toasty.error(requireActivity(), it, Toast.LENGTH_LONG).show()
        }
        shopViewModel.loading.observe(viewLifecycleOwner) {

            // While loading, the loading overlay replaces the whole content container.
            if (it) {
                binding.loading.containerLoading.visibility = View.VISIBLE
                binding.containerFragment.container.visibility = View.GONE
            } else {
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
            }
        }

        // lifecycleScope dispatches on Dispatchers.Main.immediate. Called from onCreateView on the
        // main thread with no suspension inside, this block runs at once, so apiToken is set
        // before the requests below read it.
        lifecycleScope.launch {
            val preferences = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // A token must already be stored under "api_token"; if it is missing, !! throws.
            apiToken = preferences.getString("api_token", null)!!

            lifecycleScope.launch(Dispatchers.Main) {

            }
        }

        // The requests start only after every observer above is registered, and all three send the
        // same bearer token.
        shopViewModel.getSingleProduct("Bearer $apiToken", productId)
        shopViewModel.getProductComments("Bearer $apiToken", productId.toString())
        shopViewModel.getAllProducts(
            "Bearer $apiToken"
        )
        binding.containerFragment.btnAddToCart.setOnClickListener {
            // Sends this product with a quantity of 1 each time the button is pressed.
            shopViewModel.addAndUpdateCartProducts(
                "Bearer $apiToken",
                productId,
                1
            )
        }

        val searchProduct = binding.containerFragment.searchProduct

        searchProduct.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is handled and consumed by returning true. Other editor
                // actions return false, so their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    view?.hideKeyboard()
                    Log.d("devDebug", searchProduct.text.toString())
                    // The raw field text is passed as "textSearch", even when it is empty.
                    val bundle =
                        bundleOf("textSearch" to searchProduct.text.toString())
                    findNavController().navigate(
                        R.id.action_singleProductFragment_to_searchResultsFragment,
                        bundle
                    )
                    return true
                }
                return false
            }

        })

        // Floating Action Button
        binding.containerFragment.fabCart.setOnClickListener(View.OnClickListener {
            // Navigates with the NavController found from the clicked view.
            it.findNavController().navigate(R.id.action_singleProductFragment_to_cartFragment)
        })

        return root
    }

    /**
     * The toolbar icons belong to MainActivity and are shared with other screens, so their click
     * handlers are bound again each time this fragment resumes. Each handler hides the icons, then
     * navigates through the activity's nav host. The casts throw if the host activity is not a
     * MainActivity.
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
        // Clearing the binding stops the destroyed view from being held by the fragment; the
        // binding getter throws from here until the next onCreateView.
        _binding = null
    }

    override fun onLikeButtonClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data) {
        // The item is stored before the request so the commentLike observer can find its row; 1 is
        // the type sent for a like.
        singleDataComments = item
        shopViewModel.setCommentLike("Bearer $apiToken", 1, item.id)
    }

    override fun onDislikeButtonClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data) {
        // Same flow as a like, but sends type 2.
        singleDataComments = item
        shopViewModel.setCommentLike("Bearer $apiToken", 2, item.id)
    }
}

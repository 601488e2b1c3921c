/*
 * Builds the shop screen: it loads categories, two horizontal product strips and a cart count
 * through ShopViewModel, and renders each result as its LiveData emits. onCreateView first
 * resolves an API token from the "auth_data" preferences and sets the literal "null" when none is
 * stored. With "null", the four loads run once with that value and run again from getApiToken once
 * the server returns a real token. Add-to-cart taps in either strip share one response observer on
 * baseResponse. Search and the cart button move to other destinations, and onResume rebinds the
 * host activity's toolbar icons.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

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
import androidx.recyclerview.widget.RecyclerView
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CategoryAdapter
import ir.soldator.rishehkeshaverzan.adapters.ShopAdapter
import ir.soldator.rishehkeshaverzan.adapters.SpecialProductAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentShopBinding
import ir.soldator.rishehkeshaverzan.utils.MiddleDividerItemDecoration
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.hideKeyboard
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShopFragment : Fragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView and cleared in onDestroyView,
     * so binding throws between those two calls.
     */
    private var _binding: FragmentShopBinding? = null
    private val binding get() = _binding!!
    lateinit var shopViewModel: ShopViewModel
    /**
     * Holds either the stored token or the string "null" until getApiToken replaces it; every
     * request sends it as "Bearer <token>".
     */
    internal lateinit var apiToken: String
    private lateinit var userId: String
    private lateinit var productsList: ArrayList<Data>
    private lateinit var originalNewsList: ArrayList<Data>

    /**
     * Both lists are seeded with one leading entry in onCreateView; category titles are appended
     * after it.
     */
    private lateinit var categoryNewsList: ArrayList<String>
    private lateinit var tagNewsList: ArrayList<String>

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var adapter: ShopAdapter
    private lateinit var specialProductAdapter: SpecialProductAdapter
    private lateinit var lastProductAdapter: SpecialProductAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // ViewModelProvider scopes the ViewModel to this fragment, so a later onCreateView gets
        // the same instance and the factory's new repository goes unused.
        val retrofitService = RetrofitService.getInstance()
        val mainRepository = ShopRepository(retrofitService)

        shopViewModel = ViewModelProvider(
            this,
            ShopViewModelFactory(mainRepository)
        ).get(ShopViewModel::class.java)

        _binding = FragmentShopBinding.inflate(inflater, container, false)
        val root: View = binding.root

        productsList = ArrayList<Data>()
        originalNewsList = arrayListOf()
        categoryNewsList = arrayListOf()
        tagNewsList = arrayListOf()
        categoryNewsList.add("همه")
        tagNewsList.add("همه")

        // lifecycleScope runs on the main dispatcher in immediate mode, and nothing in this block
        // suspends, so apiToken is assigned before the loads at the end of onCreateView read it; a
        // userId must already be stored under "user_data".
        lifecycleScope.launch {
            val userPref = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            userId = userPref.getString("userId", null)!!

            val authPref = PreferenceHelper.customPrefs(requireActivity(), "auth_data")

            if (authPref.contains("api_token")) {
                apiToken = authPref.getString("api_token", null)!!
                Log.d("APP_LOG", "apiToken: loaded")
                Log.d("APP_LOG", "end print apiToken")
            } else {
                // The literal "null" keeps the lateinit field initialised, so the first round of
                // loads still runs, sending "Bearer null", while the real token is fetched.
                apiToken = "null"
                Log.d("APP_LOG", "apiToken: $apiToken")
                Log.d("APP_LOG", "end print apiToken")
                val user = GetApiTokenRequest(userId)
                getApiToken(user)
            }
            lifecycleScope.launch(Dispatchers.Main) {

            }
        }

// Observe the categoryList LiveData
        shopViewModel.categoryList.observe(viewLifecycleOwner) { categories ->

            categories.map {
                // Each emission appends every category title again, so a repeated emission leaves
                // duplicates after the seed entry.
                categoryNewsList.add(it.title)
            }
            // Filter the categories to only include those with parent_id set to null
            val filteredCategories = categories.filter { it.parent_id == null }

            // Set up the RecyclerView with the filtered data
            categoryAdapter = CategoryAdapter(filteredCategories)
            // Category tiles sit three per row, laid out right to left.
            val gridLayoutManager = object : GridLayoutManager(requireActivity(), 3) {}
            binding.containerFragment.categoriesList.layoutManager = gridLayoutManager
            binding.containerFragment.categoriesList.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.containerFragment.categoriesList.addItemDecoration(
                MiddleDividerItemDecoration(
                    requireActivity(),
                    MiddleDividerItemDecoration.ALL
                )
            )
            binding.containerFragment.categoriesList.adapter = categoryAdapter
        }

        shopViewModel.tenSpecialProductsList.observe(viewLifecycleOwner) {
            // The main grid shares this adapter field with the last-products observer, so it shows
            // whichever of the two lists emitted last.
            adapter = ShopAdapter(it)
            binding.containerFragment.recyclerView.adapter = adapter

            // Forcing isLayoutRTL to true makes the horizontal strip start at the right edge and
            // scroll leftward.
            val gridLayout = object : LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false){
                override fun isLayoutRTL(): Boolean {
                    return true
                }
            }
            binding.containerFragment.specialProductsList.layoutManager = gridLayout
            specialProductAdapter = SpecialProductAdapter(requireActivity(), it)
            binding.containerFragment.specialProductsList.adapter = specialProductAdapter
            specialProductAdapter.setOnAddToCartClickListener(object :
                SpecialProductAdapter.OnAddToCartClickListener {
                override fun onAddToCartClick(product: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.Data) {
                    // Removing observers first drops the observer added by any earlier tap, from
                    // either strip, since both register on the same LiveData with the same owner;
                    // this keeps one toast per response.
                    shopViewModel.baseResponse.removeObservers(viewLifecycleOwner)
                    // LiveData replays its current value to a new observer at once, so the current
                    // value is captured here and skipped by identity below; only a newly emitted
                    // response object shows the toast and triggers a cart refetch.
                    val previousResponse = shopViewModel.baseResponse.value
                    shopViewModel.addAndUpdateCartProducts(
                        "Bearer $apiToken",
                        product.id,
                        1
                    )
                    shopViewModel.baseResponse.observe(viewLifecycleOwner) {
                        if (it === previousResponse) return@observe
                        Toasty.success(requireActivity(), "محصول به سبد خرید شما، اضافه شد").show()
                        shopViewModel.getCartProducts("Bearer $apiToken")
                    }
                }
            })
        }

        shopViewModel.tenLastProductsList.observe(viewLifecycleOwner) {
            adapter = ShopAdapter(it)
            binding.containerFragment.recyclerView.adapter = adapter

            val gridLayout = object : LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false){
                override fun isLayoutRTL(): Boolean {
                    return true
                }
            }
            binding.containerFragment.lastProductsList.layoutManager = gridLayout
            lastProductAdapter = SpecialProductAdapter(requireActivity(), it)
            binding.containerFragment.lastProductsList.adapter = lastProductAdapter
            lastProductAdapter.setOnAddToCartClickListener(object :
                SpecialProductAdapter.OnAddToCartClickListener {
                override fun onAddToCartClick(product: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.Data) {
                    // Same single-observer and replay-skipping sequence as the special-products
                    // strip.
                    shopViewModel.baseResponse.removeObservers(viewLifecycleOwner)
                    val previousResponse = shopViewModel.baseResponse.value
                    shopViewModel.addAndUpdateCartProducts(
                        "Bearer $apiToken",
                        product.id,
                        1
                    )
                    shopViewModel.baseResponse.observe(viewLifecycleOwner) {
                        if (it === previousResponse) return@observe
                        Toasty.success(requireActivity(), "محصول به سبد خرید شما، اضافه شد").show()
                        shopViewModel.getCartProducts("Bearer $apiToken")
                    }
                }
            })
        }

        // The badge is hidden until the first count arrives and stays visible afterward, including
        // for a count of zero.
        shopViewModel.numberProductsInCart.observe(viewLifecycleOwner) {
            Log.d("ShopFragment", it.toString())
            binding.containerFragment.textCount.visibility = View.VISIBLE
            binding.containerFragment.textCount.text = it.toString()

        }

        shopViewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }

        // While loading, the grid is swapped for the empty-state view; finishing also hides the
        // full-screen loading overlay, which nothing in this class shows again.
        shopViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.containerFragment.recyclerView.visibility = View.GONE
                binding.containerFragment.notData.visibility = View.VISIBLE
            } else {
                binding.containerFragment.recyclerView.visibility = View.VISIBLE
                binding.containerFragment.notData.visibility = View.GONE
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility =
                    View.VISIBLE
            }
        }

        // The main product grid has two columns, mirrored for right-to-left display.
        val gridLayout = object : GridLayoutManager(requireActivity(), 2){
            override fun isLayoutRTL(): Boolean {
                return true
            }
        }
        binding.containerFragment.recyclerView.addItemDecoration(
            MiddleDividerItemDecoration(
                requireActivity(),
                MiddleDividerItemDecoration.ALL
            )
        )
        binding.containerFragment.recyclerView.layoutManager = gridLayout
        binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // First round of loads. With a stored token these are the only calls; without one they
        // send "Bearer null" and getApiToken repeats all four after the token arrives.
        shopViewModel.getAllCategories("Bearer $apiToken")
        shopViewModel.getTenSpecialProducts("Bearer $apiToken")
        shopViewModel.getTenLastProducts("Bearer $apiToken")
        shopViewModel.getCartProducts("Bearer $apiToken")

        binding.containerFragment.searchProduct.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // اکشن سرج اینتر را دریافت کند
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    v?.hideKeyboard()
                    Log.d("appDebug", binding.containerFragment.searchProduct.text.toString())
                    // The query is passed under the "textSearch" key, and an empty query still
                    // navigates.
                    val bundle = bundleOf("textSearch" to binding.containerFragment.searchProduct.text.toString())
                    findNavController().navigate(
                        R.id.action_navigation_shop_to_searchResultsFragment,
                        bundle
                    )
                    return true
                }
                return false
            }
        })

        binding.containerFragment.fabCart.setOnClickListener {
            it.findNavController().navigate(R.id.action_navigation_shop_to_cartFragment)
        }

        return root
    }

    /**
     * Runs on every resume and replaces the click listeners on the activity's toolbar icons, so
     * only this fragment's handlers stay active; the host must be MainActivity, or the cast
     * throws.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).visibleIconToolbar()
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
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // lives on; later UI work through binding would throw.
        _binding = null
    }

// Get Api Token
// ____________________________________________________________________________________

    private suspend fun getApiToken(getApiTokenRequest: GetApiTokenRequest) {
        // The request runs in a coroutine tied to the view lifecycle, which waits until that
        // lifecycle is at least CREATED and is cancelled when the view is destroyed; the function
        // itself returns without waiting for the response.
        val apiInterface =
            RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    try {
                        val response = apiInterface.getApiToken(getApiTokenRequest)
                        if (response.isSuccessful) {
                            Log.d("APP_LOG", "api token response received")
                            // A null token is only logged here; the !! below then throws, and the
                            // catch turns that into the no-response screen.
                            if (response.body()?.api_token == null) {
                                Log.d("APP_LOG", "response api token null")
                            }
                            // The token is saved before the loads are reissued, so the next
                            // onCreateView finds it and skips this request.
                            val authPrefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
                            with(PreferenceHelper) {
                                authPrefs.set("api_token", response.body()!!.api_token)
                            }
                            apiToken = response.body()!!.api_token
                            // Repeats the four initial loads with the real token; their observers
                            // are already registered, so the results render as they arrive.
                            shopViewModel.getAllCategories("Bearer $apiToken")
                            shopViewModel.getTenSpecialProducts("Bearer $apiToken")
                            shopViewModel.getTenLastProducts("Bearer $apiToken")
                            shopViewModel.getCartProducts("Bearer $apiToken")
                        } else {
                            // On an HTTP error the loading overlay gives way to the no-response
                            // screen, and the server's error body is shown as a toast.
                            binding.loading.containerLoading.visibility = View.GONE
                            binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                            Toast.makeText(
                                requireActivity(),
                                response.errorBody()?.string(),
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Cancellation is rethrown so that a destroyed view stops the coroutine
                        // rather than being treated as a network failure.
                        if (e is CancellationException) throw e
                        binding.loading.containerLoading.visibility = View.GONE
                        binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                        e.localizedMessage?.let { it1 -> Log.e("APP_LOG", it1) }
                    }

            }
    }
}

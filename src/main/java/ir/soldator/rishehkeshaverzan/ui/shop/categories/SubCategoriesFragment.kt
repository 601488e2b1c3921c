/*
 * Shows the subcategories and products of one shop category, passed in the arguments, through a
 * ShopViewModel whose LiveData streams drive the views. onCreateView wires observers for
 * categories, tags, products, cart count, errors and loading. It then reads the stored user id and
 * api token and requests categories, tags and products with a Bearer header. If no token is
 * stored, getApiToken fetches one from a separate Retrofit client, saves it in the auth_data
 * preferences and repeats the three requests. onResume rebinds three toolbar icons of MainActivity
 * to navigation actions.
 */
package ir.soldator.rishehkeshaverzan.ui.shop.categories

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CategoryAdapter
import ir.soldator.rishehkeshaverzan.adapters.ShopAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentSubCategoriesBinding
import ir.soldator.rishehkeshaverzan.ui.shop.ShopRepository
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModel
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModelFactory
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubCategoriesFragment : Fragment() {
    private var _binding: FragmentSubCategoriesBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!

    /**
     * Delegates.notNull throws if this is read before onCreateView assigns it from the arguments.
     */
    private var categoryId by Delegates.notNull<Int>()
    private lateinit var productsList: ArrayList<Data>
    private var originalNewsList: ArrayList<Data>? = null

    private lateinit var categoryNewsList: ArrayList<String>
    private lateinit var tagNewsList: ArrayList<String>
    private lateinit var shopAdapter: ShopAdapter
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var shopViewModel: ShopViewModel
    private lateinit var userId: String
    /**
     * Holds the stored token, the literal text "null", or a token fetched later by getApiToken;
     * each request builds its Bearer header from the value held at the moment of the call.
     */
    lateinit var apiToken: String

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //todo: start retrofit
        val repository = ShopRepository(RetrofitService.getInstance())
        // The ViewModel is scoped to this fragment, so its LiveData outlives a recreated view but
        // not the fragment itself.
        shopViewModel = ViewModelProvider(this, ShopViewModelFactory(repository))[ShopViewModel::class.java]
        //todo: end retrofit

        _binding = FragmentSubCategoriesBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //todo: show and handle product
        categoryId = arguments?.getInt("categoryId")!!

        productsList = ArrayList()
        originalNewsList = ArrayList()
        categoryNewsList = ArrayList()
        tagNewsList = ArrayList()
        // Both lists start with one fixed entry, so the tag titles added by the observer below
        // come after it.
        categoryNewsList.add("همه")
        tagNewsList.add("همه")

        //todo: show and handle categories
        shopViewModel.categoryList.observe(viewLifecycleOwner, Observer {
            // Keeps only categories whose parent_id string equals this category's id, e.g.
            // categoryId 5 keeps items with parent_id "5"; a new adapter is built on every
            // emission.
            categoryAdapter = CategoryAdapter(it.filter { items -> items.parent_id == categoryId.toString() }, true)
            // The anonymous layout manager overrides isLayoutRTL so the horizontal list runs right
            // to left whatever the device locale.
            binding.containerFragment.categoriesList.let { rv ->
                rv.layoutManager = object : LinearLayoutManager(requireActivity(), HORIZONTAL, false) {
                    override fun isLayoutRTL(): Boolean = true
                }
            }
            binding.containerFragment.categoriesList.layoutDirection = android.util.LayoutDirection.RTL
            binding.containerFragment.categoriesList.adapter = categoryAdapter
        })

        //todo: show and handle tags
        shopViewModel.tagList.observe(viewLifecycleOwner, Observer {
            // Each emission appends titles to the same list; nothing here clears it first.
            it.forEach { data -> tagNewsList.add(data.title) }
        })

        shopViewModel.productsInCategoriesList.observe(viewLifecycleOwner, Observer {
            // Adapter, two-column grid and click listener are all rebuilt each time the product
            // list changes, so the listener always belongs to the adapter on screen.
            shopAdapter = ShopAdapter(it)
            binding.containerFragment.recyclerView.let { rv ->
                rv.layoutManager = object : GridLayoutManager(requireActivity(), 2) {
                    override fun isLayoutRTL(): Boolean = true
                }
            }
            binding.containerFragment.recyclerView.layoutDirection = android.util.LayoutDirection.RTL
            binding.containerFragment.recyclerView.adapter = shopAdapter

            shopAdapter.setOnAddToCartClickListener(object : ShopAdapter.OnAddToCartClickListener {
                override fun onAddToCartClick(productId: Int) {
                    Log.d("ELIAS_LOG", "productId: $productId")
                    // Dropping earlier observers first keeps one baseResponse observer however
                    // many times the button is pressed.
                    shopViewModel.baseResponse.removeObservers(viewLifecycleOwner)
                    // LiveData calls a newly added observer at once with its current value, so the
                    // value from before this request is kept to skip that replay by identity.
                    val previousResponse = shopViewModel.baseResponse.value
                    shopViewModel.addAndUpdateCartProducts("Bearer $apiToken", productId, 1)
                    shopViewModel.baseResponse.observe(viewLifecycleOwner) {
                        if (it === previousResponse) return@observe
                        Toasty.success(requireActivity(), "محصول به سبد خرید شما، اضافه شد").show()
                        // After each new response the cart is requested again with the same token.
                        shopViewModel.getCartProducts("Bearer $apiToken")
                    }
                }
            })
        })

        // The badge becomes visible on the first value and is not hidden anywhere in this class.
        shopViewModel.numberProductsInCart.observe(viewLifecycleOwner) {
            binding.containerFragment.textCount.visibility = View.VISIBLE
            binding.containerFragment.textCount.text = it.toString()
        }

        //todo: error message
        shopViewModel.errorMessage.observe(viewLifecycleOwner, Observer {
            // Each error message is shown as a short toast.
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        })

        //todo: showing loading
        shopViewModel.loading.observe(viewLifecycleOwner, Observer {
            // true hides the product list and shows notData. false shows the list again, hides
            // the loading overlay and shows the content container.
            if (it) {
                binding.containerFragment.recyclerView.visibility = View.GONE
                binding.containerFragment.notData.visibility = View.VISIBLE
            } else {
                binding.containerFragment.recyclerView.visibility = View.VISIBLE
                binding.containerFragment.notData.visibility = View.GONE
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
            }
        })

        lifecycleScope.launch {
            //todo: user_data
            val preferencesUserData = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // Throws if user_data holds no userId, since the value is asserted non-null.
            userId = preferencesUserData.getString("userId", null)!!

            //todo: auth. api to get data
            val preferencesData = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            if (preferencesData.contains("api_token")) {
                apiToken = preferencesData.getString("api_token", null)!!
                // Only a placeholder is logged, not the token itself.
                Log.d("ELIAS_LOG", "apiToken: ***")
                Log.d("ELIAS_LOG", "end print apiToken")
            } else {
                // This is the literal text "null", so these requests send "Bearer null" until a
                // fetched token arrives and they are sent again.
                apiToken = "null"
                Log.d("ELIAS_LOG", "apiToken: $apiToken")
                Log.d("ELIAS_LOG", "end print apiToken")
                //todo: get api token from laravel
                getApiToken(GetApiTokenRequest(userId))
            }

            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
        // The block launched above runs on lifecycleScope's immediate main dispatcher and never
        // suspends, so it has already assigned apiToken by this line. A token fetched by
        // getApiToken arrives later, updates the field and the stored preference, and sends
        // these requests again.
        shopViewModel.getAllCategories(token = "Bearer $apiToken")
        shopViewModel.getAllTags(token = "Bearer $apiToken")
        shopViewModel.getProductsInCategories(token = "Bearer $apiToken", categoryId.toString())

        return root
    }

    override fun onResume() {
        super.onResume()

        //todo: goneIconToolbar toolbar icons
        (activity as MainActivity).goneIconToolbar()

        // Each cast throws if the host activity is not MainActivity; the icons are looked up in
        // the activity's layout, not in this fragment's binding.
        val icMessages = (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages)
        // Listeners are set again on every resume, replacing the earlier ones; each hides the
        // toolbar icons before navigating.
        icMessages.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_navigation_messages)
        }

        val icSetting = (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting)
        icSetting.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_navigation_settings)
        }

        val icSupport = (activity as MainActivity).findViewById<ImageView>(R.id.ic_support)
        icSupport.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_supportFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be collected; work that may finish after
        // this point reaches views only through _binding?.
        _binding = null
    }

    //todo: api laravel: get_api secret key from Laravel API
    private suspend fun getApiToken(getApiToken: GetApiTokenRequest) {
        // This client comes from RetrofitClientLaravelApi, not from the RetrofitService used by
        // the repository.
        val ai = RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
        // launchWhenCreated returns at once, so the suspend caller does not wait for the token;
        // the body runs while the lifecycle is at least CREATED and stops when lifecycleScope is
        // cancelled.
        lifecycleScope.launchWhenCreated {
            try {
                val response = ai.getApiToken(getApiToken)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", "api token response received")
                    Log.d("ELIAS_LOG", if (response.body()?.api_token == null) "response api token null" else "api token received")
                    // The token is saved before the requests are repeated, so a later onCreateView
                    // finds it in auth_data and skips this fetch; an empty body makes the
                    // assertion throw into the catch below.
                    PreferenceHelper.set(
                            PreferenceHelper.customPrefs(requireActivity(), "auth_data"), "api_token",
                            response.body()!!.api_token
                    )
                    apiToken = response.body()!!.api_token
                    // The same three requests as in onCreateView, now with the fetched token
                    // instead of "Bearer null".
                    shopViewModel.getAllCategories(token = "Bearer $apiToken")
                    shopViewModel.getAllTags(token = "Bearer $apiToken")
                    shopViewModel.getProductsInCategories(token = "Bearer $apiToken", categoryId.toString())
                } else {
                    // A non-successful HTTP status hides the loading overlay, shows the
                    // no-response container and toasts the raw error body text.
                    _binding?.loading?.containerLoading?.visibility = View.GONE
                    _binding?.notResponse?.containerNoResponse?.visibility = View.VISIBLE
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG).show()
                }
            } catch (ex: Exception) {
                // A failed call or a failed body assertion ends here with the same no-response
                // view, and the message is only logged.
                _binding?.loading?.containerLoading?.visibility = View.GONE
                _binding?.notResponse?.containerNoResponse?.visibility = View.VISIBLE
                ex.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
            }
        }
    }
}

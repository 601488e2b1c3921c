/*
 * Shows the news page for a single category, whose title and id arrive as fragment arguments.
 * onCreateView wires a NewsViewModel over the Retrofit-backed repository, observes its category
 * and tag LiveData, and fills local title lists and two category grids from them. It then reads
 * the saved user id and API token from preferences. With a stored token it loads news directly;
 * without one it first requests a token, saves it, then reloads categories, tags and news.
 * Binding-touching work runs under the view lifecycle, and _binding is cleared in onDestroyView.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CategoryNewsGridAdapter
import ir.soldator.rishehkeshaverzan.adapters.GridAdapter
import ir.soldator.rishehkeshaverzan.adapters.NewsAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentNewsOfEachCategoryBinding
import ir.soldator.rishehkeshaverzan.ui.news.NewsRepository
import ir.soldator.rishehkeshaverzan.ui.news.NewsViewModel
import ir.soldator.rishehkeshaverzan.ui.news.NewsViewModelFactory
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.SpannedGridLayoutManager
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NewsOfEachCategoryFragment : Fragment() {
    /**
     * Reading this before onCreateView assigns it throws, and it is only assigned when arguments
     * are present.
     */
    var categoryId by Delegates.notNull<Int>()

    lateinit var apiToken: String
    private lateinit var userId: String
    lateinit var adapter: NewsAdapter
    /**
     * Server news items; both news lists start empty in onCreateView and are not filled by the
     * code here.
     */
    lateinit var newsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>
    lateinit var originalNewsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>
    /**
     * Display titles for the category and tag pickers; index 0 always holds the fixed entry added
     * in onCreateView.
     */
    lateinit var categoryNewsList: ArrayList<String>
    lateinit var tagNewsList: ArrayList<String>
    /**
     * Last category list emitted by the view model, kept so a swipe refresh can rebuild the grid
     * without refetching.
     */
    private lateinit var categoriesArrayList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data>

    private var _binding: FragmentNewsOfEachCategoryBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    val binding get() = _binding!!
    private lateinit var newsViewModel: NewsViewModel
    private lateinit var categoryTitle: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val remoteDataSource = RetrofitService.getInstance()
        val newsRepository = NewsRepository(remoteDataSource)
        newsViewModel = ViewModelProvider(
            this,
            NewsViewModelFactory(newsRepository)
        )[NewsViewModel::class.java]
        _binding = FragmentNewsOfEachCategoryBinding.inflate(inflater, container, false)
        val root: View = binding.root
        arguments?.let {
            // The template turns a missing key into the text "null" rather than a null reference.
            categoryTitle = "${it.getString("categoryTitle")}"
            categoryId = it.getInt("categoryId")
            Log.d("NewsOfEachCategoryFrag", "categoryTitle:$categoryTitle")
            binding.containerFragment.titleCategory.text = categoryTitle
        }
        newsList = ArrayList()
        originalNewsList = ArrayList()
        categoryNewsList = ArrayList()
        tagNewsList = ArrayList()
        //local lists
        categoryNewsList.add("همه")
        tagNewsList.add("همه")
        newsViewModel.categoryList.observe(viewLifecycleOwner) {
            // Keeps the fixed first entry and drops the titles of any earlier emission, so
            // repeated emissions don't pile up. For example, ["همه", "A", "B"] followed by an
            // emission of [C] becomes ["همه", "C"].
            categoryNewsList.subList(1, categoryNewsList.size).clear()
            it.forEach { data ->
                categoryNewsList.add(data.title)
            }
            categoriesArrayList = ArrayList(it)
            val sortedList =
                ArrayList(categoriesArrayList.sortedWith(compareBy { category -> category.title }))
            // The spanned grid gets the title-sorted copy, while recyclerView1 below gets the list
            // in server order.
            setupSpannedGridLayout(sortedList)

            // Configure a GridLayoutManager with spans
            val layoutManager = object : GridLayoutManager(requireActivity(), 2) {
                // Vertical scrolling is turned off, so the grid never scrolls by itself.
                override fun canScrollVertically(): Boolean = false
            }.apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // Every cell takes one of the two columns, giving an even two-per-row layout.
                    override fun getSpanSize(position: Int): Int = 1
                }
            }
            // Set the GridLayoutManager on the RecyclerView
            binding.containerFragment.recyclerView1.layoutManager = layoutManager
            binding.containerFragment.recyclerView1.layoutDirection = View.LAYOUT_DIRECTION_RTL
            val categoryAdapter = CategoryNewsGridAdapter(it)
            binding.containerFragment.recyclerView1.adapter = categoryAdapter
        }
        newsViewModel.tagList.observe(viewLifecycleOwner) {
            tagNewsList.subList(1, tagNewsList.size).clear()
            it.forEach { data ->
                tagNewsList.add(data.title)
            }
        }
        // lifecycleScope dispatches on Main.immediate, so this block runs inline up to its first
        // suspension. Since the calls in it only schedule work, apiToken is normally set before
        // the requests a few lines below.
        lifecycleScope.launch {
            userId = PreferenceHelper.customPrefs(requireActivity(), "user_data")
                .getString("userId", null)!!
            val authData = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            if (authData.contains("api_token")) {
                apiToken = authData.getString("api_token", null)!!
                Log.d("APP_LOG","apiToken loaded")
                Log.d("APP_LOG","end print apiToken")
                getNewsInCategory()
            } else {
                // Without a stored token, the first category and tag requests below go out as
                // "Bearer null". getApiToken repeats them once a real token arrives.
                apiToken = "null"
                Log.d("APP_LOG","apiToken: $apiToken")
                Log.d("APP_LOG","end print apiToken")
                getApiToken(GetApiTokenRequest(userId))
            }
            // Posts the config request as a separate main-thread task, so it runs after this block
            // rather than inside it.
            lifecycleScope.launch(Dispatchers.Main) {
                getAppConfig()
            }
        }
        val linearLayoutManager = object : GridLayoutManager(requireActivity(), 1) {
            override fun canScrollVertically(): Boolean = false
        }
        binding.containerFragment.recyclerView.layoutManager = linearLayoutManager
        binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
        // These read apiToken as already set by the block above, either the stored token or the
        // "null" placeholder.
        newsViewModel.getAllCategories("Bearer $apiToken")
        newsViewModel.getAllTags("Bearer $apiToken")

        binding.containerFragment.swipeRefreshLayout.setOnRefreshListener {
            // Only re-lays out the last received categories; nothing is requested from the server
            // here.
            val sortedList = categoriesArrayList.sortedWith(compareBy { category -> category.title })
            setupSpannedGridLayout(ArrayList(sortedList))
            binding.containerFragment.swipeRefreshLayout.isRefreshing = false
        }
        CategoryAndTagSpinnerSetup(this).setup()
        return root
    }

    private fun setupSpannedGridLayout(arrayList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data>) {
        Log.d("NewsFragment", arrayList.toString())
        val spanCount = 3
        val layoutManager =
            SpannedGridLayoutManager(object : SpannedGridLayoutManager.GridSpanLookup {
                override fun getSpanInfo(position: Int): SpannedGridLayoutManager.SpanInfo {
                    // Over three columns, the first item takes a 2×2 block and every other item a
                    // single cell.
                    return if (position == 0) SpannedGridLayoutManager.SpanInfo(2, 2)
                    else SpannedGridLayoutManager.SpanInfo(1, 1)
                }
            }, spanCount, 1f)
        binding.containerFragment.recyclerView2.layoutManager = layoutManager
        val adapter = GridAdapter(arrayList)
        binding.containerFragment.recyclerView2.adapter = adapter
    }

    override fun onResume() {
        // Each time the page resumes, the toolbar icons are hidden and all four click handlers are
        // rebound to navigation actions that start from this news screen. Every handler hides the
        // icons again before navigating.
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
        // Get a reference to the ImageView
        val imageView = (activity as MainActivity).findViewById<ImageView>(R.id.image_slider_toolbar)
        // Set an onClickListener on the ImageView
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(
                    R.id.nav_host_fragment_activity_main
                )
                    .navigate(R.id.action_navigation_news_to_navigation_messages)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(
                    R.id.nav_host_fragment_activity_main
                )
                    .navigate(R.id.action_navigation_news_to_navigation_settings)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_support)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(
                    R.id.nav_host_fragment_activity_main
                )
                    .navigate(R.id.action_navigation_news_to_supportFragment)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_profile)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(
                    R.id.nav_host_fragment_activity_main
                )
                    .navigate(R.id.action_navigation_news_to_navigation_profile)
            }
    }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by density relative to the 160 dpi baseline. At 420 dpi, 10 dp becomes 10 × 420 /
        // 160 = 26.25 px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun setAnimToUnblockBottomNavBar(snackBar: Snackbar) {
        // Animates the snackbar's bottom margin from 0 to 150 px over the animator's default
        // duration.
        val animator = ValueAnimator.ofInt(0, 150)
        animator.addUpdateListener { valueAnimator ->
            val newValue = valueAnimator.animatedValue
            if (newValue is Int) {
                try {
                    // The cast assumes a FrameLayout parent; any exception is swallowed, and that
                    // frame's margin is skipped.
                    val params = snackBar.view.layoutParams as FrameLayout.LayoutParams
                    params.setMargins(0, 0, 0, newValue)
                    snackBar.view.layoutParams = params
                } catch (e: Exception) {

                }
            }
        }
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view isn't retained. Code that may run after
        // this point must use _binding rather than binding.
        _binding = null
    }

    //GET NEWS LIST
    suspend fun getNewsInCategory() {
        val apiService =
            RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
        // This block is gated by the view's lifecycle, not the fragment's, as it touches binding
        // below: leaving the page cancels it.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Delegates to the overload that takes the API service, inside a block that only runs
            // while the view is at least created.
            getNewsInCategory(apiService)
        }
    }

    // GET AUTH TOKEN
    private suspend fun getApiToken(
        getApiToken: GetApiTokenRequest
    ) {
        val apiService =
            RetrofitClientLaravelApi.getInstance()
                .create(ApiInterface::class.java)
        // Tied to the view lifecycle because the failure paths write to the binding.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = apiService.getApiToken(getApiToken)
                if (response.isSuccessful) {
                    // A successful response with an empty body changes nothing, so the loading
                    // view stays up.
                    response.body()?.let {
                        apiToken = it.api_token
                        // Persisting the token means the next onCreateView takes the stored-token
                        // path and skips this request.
                        PreferenceHelper.customPrefs(requireActivity(), "auth_data").edit()
                            .putString("api_token", apiToken).apply()
                        // Repeats the category and tag requests that onCreateView made with the
                        // placeholder token, then loads news.
                        newsViewModel.getAllCategories("Bearer $apiToken")
                        newsViewModel.getAllTags("Bearer $apiToken")
                        getNewsInCategory()
                    }
                } else {
                    // A non-success HTTP status swaps the loading view for the no-response view.
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                Log.e("NewsOfEachCategoryFrag", "getApiToken failed", e)
                // The view may be gone by now; only a live one swaps loading for no-response.
                _binding?.apply {
                    loading.containerLoading.visibility = View.GONE
                    notResponse.containerNoResponse.visibility = View.VISIBLE
                }
            }
        }
    }

    // GET PUBLIC CONFIG
    suspend fun getAppConfig() {
        val apiService =
            RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
        // Uses the fragment's own scope rather than the view's, since this block touches no views.
        lifecycleScope.launchWhenCreated {
            try {
                // apiToken is read when the request is built, so it may still be the "null"
                // placeholder if no token is stored yet. Only the status code is used.
                val response = apiService.getAppConfig("Bearer $apiToken")
                Log.d("NewsOfEachCategoryFrag", "appConfig: ${response.code()}")
            } catch (e: Exception) {
                Log.e("NewsOfEachCategoryFrag", "getAppConfig failed", e)
            }
        }
    }
}

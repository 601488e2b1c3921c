/*
 * Builds the news home screen. On view creation it creates a NewsViewModel over a NewsRepository,
 * then observes the category and tag lists into spinner labels and two category grids. A coroutine
 * reads the stored user id and API token: it either requests a token or loads special news and
 * reports the client version. The lateinit lists and apiToken are shared state that helper classes
 * read through the fragment reference passed to them. onAttach adds the double-press-to-exit back
 * handling, and onResume wires the activity's toolbar icons to navigation actions.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CategoryNewsGridAdapter
import ir.soldator.rishehkeshaverzan.adapters.GridAdapter
import ir.soldator.rishehkeshaverzan.adapters.LatestTenNewsAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentNewsBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.SpannedGridLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Suppress("DEPRECATION")
class NewsFragment : Fragment() {

    var _binding: FragmentNewsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is null there.
     */
    val binding get() = _binding!!


    lateinit var apiToken: String
    lateinit var userId: String
    lateinit var newsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>
    lateinit var specialNewsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>
    lateinit var originalNewsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>
    /**
     * Index 0 always holds the fixed "همه" label; the observers clear and refill only the entries
     * after it.
     */
    lateinit var categoryNewsList: ArrayList<String>
    lateinit var tagNewsList: ArrayList<String>
    lateinit var adapter: LatestTenNewsAdapter
    lateinit var newsViewModel: NewsViewModel

    /**
     * Time in milliseconds of the last back press; 0 means there has been none yet, so the first
     * press can never exit.
     */
    var backPressedTime: Long = 0

    private lateinit var categoriesArrayList : ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // The factory passes the repository to the ViewModel, and ViewModelProvider scopes the
        // ViewModel to this fragment.
        val newsRepository: NewsRepository = NewsRepository(
            RetrofitService.getInstance()
        )
        newsViewModel = ViewModelProvider(this, NewsViewModelFactory(newsRepository)).get(NewsViewModel::class.java)


        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        val root: View = binding.root
        binding.containerFragment.breakingNews.isSelected = true

        newsList = ArrayList()
        originalNewsList = ArrayList()
        specialNewsList = ArrayList()
        categoryNewsList = ArrayList()
        tagNewsList = ArrayList()

        // This first entry must exist before the observers run: subList(1, size) needs size ≥ 1,
        // and with one element it is empty, so nothing is cleared.
        categoryNewsList.add("همه")
        tagNewsList.add("همه")

        // Titles are appended on every emission after the fixed first entry "همه". A second call
        // to getAllCategories, such as from the retry button, replaces the earlier titles.
        newsViewModel.categoryList.observe(viewLifecycleOwner){list ->
            categoryNewsList.subList(1, categoryNewsList.size).clear()
            for (i in list){
                categoryNewsList.add(i.title)
            }
            // Each emission replaces this copy and builds new layout managers and adapters for
            // both grids, so a repeated fetch rebuilds the grids rather than appending to them.
            categoriesArrayList = ArrayList(list)

            // sortedWith returns a new list, so recyclerView2 gets the priority order while
            // recyclerView1 keeps the order the server sent.
            val sortedCategories = categoriesArrayList.sortedWith(PriorityComparator<Any>()).toCollection(ArrayList())
            setupSpannedGridLayout(sortedCategories)

            val layoutManager = RtlGridLayoutManager(requireActivity())
            layoutManager.spanSizeLookup = NewsFragmentSpanSizeLookup()

            binding.containerFragment.recyclerView1.layoutManager = layoutManager
            binding.containerFragment.recyclerView1.layoutDirection = View.LAYOUT_DIRECTION_RTL

            val categoryAdapter = CategoryNewsGridAdapter(list)
            binding.containerFragment.recyclerView1.adapter = categoryAdapter

        }

        // Same pattern as the categories: keep "همه" at index 0 and replace the remaining tag
        // titles on each emission.
        newsViewModel.tagList.observe(viewLifecycleOwner){list ->
            tagNewsList.subList(1, tagNewsList.size).clear()
            for (i in list){
                tagNewsList.add(i.title)
            }
        }

        lifecycleScope.launch {

            val sharedPreferencesUserData = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // The !! throws if "userId" was never saved, so the user data must be stored before
            // this screen opens.
            userId = sharedPreferencesUserData.getString("userId", null)!!

            val sharedPreferencesEditorAuthData = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // With no stored token, apiToken gets the literal text "null" and a token request
            // starts; otherwise the stored token is used and the special news is loaded.
            if (!sharedPreferencesEditorAuthData.contains("api_token")) {
                apiToken = "null"
                Log.d("DEV_LOG", "apiToken: $apiToken")
                Log.d("DEV_LOG", "end print apiToken")
                val getApiTokenRequest = GetApiTokenRequest(userId)
                getApiToken(getApiTokenRequest)
            } else {
                apiToken = sharedPreferencesEditorAuthData.getString("api_token", null)!!
                Log.d("DEV_LOG", "apiToken: [hidden]")
                Log.d("DEV_LOG", "end print apiToken")
                getSpecialNews()

                // The client version is only reported when a token was already stored
                val versionAppClientRequest = VersionAppClientRequest(36.toString(), "1.0.36")
                sendVersionAppOfClient(versionAppClientRequest)
            }


            // Spinner setup is launched as its own coroutine after the token branch has started
            // its requests, so it does not wait for them to finish.
            lifecycleScope.launch(Dispatchers.Main) {
                NewsSpinnerSetup(this@NewsFragment).setUp()
            }


        }

        binding.containerFragment.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // apiToken is lateinit and must already be assigned here. That holds because
        // lifecycleScope dispatches on Main.immediate and nothing before the assignment in the
        // coroutine above suspends.
        newsViewModel.getAllCategories("Bearer $apiToken")
        newsViewModel.getAllTags("Bearer $apiToken")


        // The retry path hides the no-response panel, shows loading, reruns the startup task and
        // repeats the category and tag requests with the current token.
        binding.notResponse.btnCheckAgain.setOnClickListener {
            binding.notResponse.containerNoResponse.visibility = View.GONE
            binding.loading.containerLoading.visibility = View.VISIBLE

            lifecycleScope.launch {
                NewsStartupTask(this@NewsFragment).run()
            }

            binding.containerFragment.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
            binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            newsViewModel.getAllCategories("Bearer $apiToken")
            newsViewModel.getAllTags("Bearer $apiToken")
        }

        binding.containerFragment.search.setText("")
        // The listener receives both the search field and this fragment, so it can act on fragment
        // state when the user submits a search.
        binding.containerFragment.search.setOnEditorActionListener(
            SearchEditorActionListener(binding.containerFragment.search, this)
        )
        return root
    }

    private fun setupSpannedGridLayout(list: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data>) {
        Log.d("NewsFragment", list.toString())
        // Each call builds a new manager and adapter, replacing any earlier ones on recyclerView2;
        // NewsGridSpanLookup decides the span of each cell.
        val spannedGridLayoutManager = SpannedGridLayoutManager(
            NewsGridSpanLookup(),
            3,
            1F
        )

        binding.containerFragment.recyclerView2.layoutManager = spannedGridLayoutManager
        val gridAdapter = GridAdapter(list)
        binding.containerFragment.recyclerView2.adapter = gridAdapter
    }

    override fun onResume() {
        super.onResume()

        (activity as MainActivity).visibleIconToolbar()
        val imgSlider = (activity as MainActivity).findViewById<ImageView>(R.id.image_slider_toolbar)

        val navView = (activity as MainActivity).findViewById<BottomNavigationView>(R.id.nav_view)
        navView.visibility = View.VISIBLE


        (activity as MainActivity).findViewById<ImageView>(R.id.ic_home).visibility = View.GONE

        (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                    .navigate(R.id.action_navigation_news_to_navigation_messages)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                    .navigate(R.id.action_navigation_news_to_navigation_settings)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_support)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                    .navigate(R.id.action_navigation_news_to_supportFragment)
            }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_profile)
            .setOnClickListener {
                (activity as MainActivity).goneIconToolbar()
                (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                    .navigate(R.id.action_navigation_news_to_navigation_profile)
            }

        // Clearing the field on resume means a query typed before navigating away is not shown on
        // return.
        binding.containerFragment.search.setText("")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registering with this fragment as the lifecycle owner keeps the callback active only
        // while the fragment is at least started, and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: a press at 10000 ms shows the snackbar and stores 10000. A press at
                    // 12500 ms finishes the activity because 13000 > 12500, while a press at 14000
                    // ms shows the snackbar again.
                    if (backPressedTime + 3000 > System.currentTimeMillis()) requireActivity().finish()
                    else {
                        Snackbar.make(
                            (requireActivity().window.decorView.rootView),
                            "برای خروج، دوباره دکمه بازگشت را بزنید",
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            // The snackbar view is moved up by 100 dp, converted to pixels, so it
                            // is drawn higher than its default bottom position.
                            val customViewSnackbar = view
                            customViewSnackbar.translationY =
                                -1 * convertDpToPixel(
                                    100F,
                                    requireActivity()
                                )
                        }.show()
                    }
                    // The time is updated after either branch, so every press restarts the
                    // 3-second window.
                    backPressedTime = System.currentTimeMillis()
                }
            }
        )
    }

    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Scales by densityDpi / 160; for example, 100 dp on a 480 dpi screen gives 100 × 3 = 300
        // px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    private fun setAnimToUnblockBottomNavBar(snackbar: Snackbar) {
        // Steps the snackbar's bottom margin from 0 to 150 px. The cast requires
        // FrameLayout.LayoutParams, and any exception during an update is ignored.
        val animator = ValueAnimator.ofInt(0, 150)
        animator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
                val value = valueAnimator.animatedValue
                if (value is Int) {
                    try {
                        val view = snackbar.view
                        val params = view.layoutParams as FrameLayout.LayoutParams
                        params.setMargins(0, 0, 0, value as Int)
                        view.layoutParams = params
                    } catch (ignored: Exception) {
                    }
                }
            }
        })
        animator.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy, which is destroyed here while the
        // fragment itself may live on.
        _binding = null
    }

    /**
     * Returns right after launching, so callers do not wait for the news to load. The work runs in
     * the view lifecycle scope and is cancelled when the view is destroyed.
     */
    suspend fun getSpecialNews() {
        val retrofit: ApiInterface? = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            loadSpecialNews(retrofit!!)
        }
    }

    /**
     * Same pattern as getSpecialNews: an ApiInterface is built and loadTenLatestNews runs in the
     * view lifecycle scope once the view is at least created.
     */
    suspend fun getTenLatestNews() {
        val retrofit: ApiInterface? = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            loadTenLatestNews(retrofit!!)
        }
    }

    /**
     * Unlike the other request methods, this one launches in the fragment's lifecycleScope, so the
     * report can continue after the view is destroyed.
     */
    suspend fun sendVersionAppOfClient(versionAppClientRequest: VersionAppClientRequest) {
        val retrofit: ApiInterface? = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        lifecycleScope.launchWhenCreated {
            // The two-argument call resolves to a different sendVersionAppOfClient overload, not
            // back to this one-argument method.
            sendVersionAppOfClient(retrofit!!, versionAppClientRequest)
        }
    }

    suspend fun getApiToken(getApiTokenRequest: GetApiTokenRequest) {
        val retrofit: ApiInterface? = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // The trailing () calls the object's invoke operator, which runs the token request
            // with access to this fragment.
            NewsFragmentGetApiToken(retrofit!!, getApiTokenRequest, this@NewsFragment)()
        }
    }

    suspend fun getAppConfig() {
        val retrofit: ApiInterface? = RetrofitClientLaravelApi.getInstance().create(
            ApiInterface::class.java
        )
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Like the token request, the config request runs through an invoke operator on the
            // helper object, bound to the view lifecycle.
            NewsFragmentGetAppConfig(retrofit!!, this@NewsFragment)()
        }
    }
}

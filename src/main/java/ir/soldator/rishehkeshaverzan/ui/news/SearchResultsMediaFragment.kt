/*
 * Shows media search results for a query passed in the fragment arguments, laid out in a
 * two-column right-to-left grid. onCreateView builds a NewsViewModel over a Retrofit-backed
 * repository and observes its results, error and loading LiveData. It then reads the API token
 * from the "auth_data" preferences and starts the first search. The search box reruns the search
 * when the keyboard's search action is pressed. onResume rebinds the host activity's toolbar icons
 * to navigation actions, and onDestroyView drops the binding.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.SearchMediaAdapter
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.databinding.FragmentSearchResultsMediaBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchResultsMediaFragment : Fragment() {

    private var _binding: FragmentSearchResultsMediaBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    lateinit var newsViewModel: NewsViewModel
    lateinit var textSearch: String
    lateinit var apiToken: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The provider is keyed to this fragment, so the view model lives as long as this
        // fragment's ViewModelStore and is not shared with other fragments.
        newsViewModel =
            ViewModelProvider(
                this, NewsViewModelFactory(
                    NewsRepository(RetrofitService.getInstance())
                )
            )[NewsViewModel::class.java]
        _binding = FragmentSearchResultsMediaBinding.inflate(inflater, container, false)
        val root: View = binding.root
        // The "textSearch" argument is required; if it is missing, this throws a
        // NullPointerException before any observer is registered.
        textSearch = arguments?.getString("textSearch")!!
        val searchProduct: EditText = binding.containerFragment.searchProduct
        searchProduct.setText(textSearch)
        // Each non-empty emission builds a new adapter and layout manager rather than updating the
        // existing ones; an empty list hides the grid and shows the notData view instead.
        newsViewModel.searchResultsList.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val searchMediaAdapter = SearchMediaAdapter(it)
                // Forcing isLayoutRTL to true makes the grid fill its two columns from right to
                // left whatever the device locale, matching the layout direction set on the
                // RecyclerView below.
                val layoutManager = object : GridLayoutManager(requireActivity(), 2) {
                    override fun isLayoutRTL(): Boolean {
                        return true
                    }
                }
                binding.containerFragment.recyclerView.layoutManager = layoutManager
                binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                binding.containerFragment.recyclerView.adapter = searchMediaAdapter
                binding.containerFragment.notData.visibility = View.GONE
                binding.containerFragment.recyclerView.visibility = View.VISIBLE
            } else {
                binding.containerFragment.recyclerView.visibility = View.GONE
                binding.containerFragment.notData.visibility = View.VISIBLE
            }
        }
        newsViewModel.errorMessage.observe(viewLifecycleOwner) {
            Toast.makeText(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }
        // While loading is true, the whole results container is hidden behind the loading view;
        // false reverses both visibilities.
        newsViewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                binding.loading.containerLoading.visibility = View.VISIBLE
                binding.containerFragment.container.visibility = View.GONE
            } else {
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
            }
        }
        // Runs immediately on the main thread, so the token is set before the search below
        lifecycleScope.launch {
            val prefs =
                PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // The token must already be saved under "api_token"; if it is absent, this throws.
            apiToken = prefs.getString("api_token", null)!!
            lifecycleScope.launch(Dispatchers.Main) {
            }
        }
        // The first search uses the query from the arguments, with the token sent as a Bearer
        // authorization value.
        newsViewModel.searchMediaResults("Bearer $apiToken", textSearch)
        // Returning true consumes the search action; every other action returns false so the
        // system handles it as usual.
        searchProduct.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    v?.let { hideKeyboard(it) }
                    Log.d("appDebug", searchProduct.text.toString())
                    textSearch = searchProduct.text.toString()
                    // Blank or whitespace-only input shows a hint and sends no request; otherwise
                    // the untrimmed text is sent as the query.
                    if (textSearch.trim().isEmpty()) {
                        Toasty.info(
                            requireActivity(),
                            "لطفاً در کادر جستجو واژه مورد نظر خود را بنویسید"
                        ).show()
                    } else {
                        // Setting loading first shows the loading view for searches started from
                        // the box before the request runs.
                        newsViewModel.loading.postValue(true)
                        newsViewModel.searchMediaResults("Bearer $apiToken", textSearch)
                    }
                    true
                }

                else -> false
            }
        }
        return root
    }

    /**
     * The toolbar icons belong to the activity, so their click listeners are reset on each resume
     * to navigate from this screen. Each click hides the toolbar icons and then navigates through
     * the activity's nav host. The casts require the host to be MainActivity.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
        val icMessages = (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages)
        icMessages.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_messages)
        }
        val icSetting = (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting)
        icSetting.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_navigation_settings)
        }
        val icSupport = (activity as MainActivity).findViewById<ImageView>(R.id.ic_support)
        icSupport.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_news_to_supportFragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding leaves the fragment holding no reference to the destroyed view
        // hierarchy.
        _binding = null
    }
}

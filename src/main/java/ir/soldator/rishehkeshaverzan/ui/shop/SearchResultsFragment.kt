/*
 * Shows product search results for a query passed in the fragment arguments as a two-column
 * right-to-left grid, and lets the user search again or add a product to the cart. A ShopViewModel
 * built over RetrofitService drives the screen through LiveData: each result list rebuilds the
 * adapter, the loading flag swaps spinner and list, errors become toasts and the cart count fills
 * a badge. The token read from preferences goes into every request, so it must be set before the
 * first search call. onResume rewires the host activity's toolbar icons to navigation actions.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.SearchProductAdapter
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.databinding.FragmentSearchResultsBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.hideKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchResultsFragment : Fragment() {

    private var _binding: FragmentSearchResultsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding get() = _binding!!
    lateinit var shopViewModel: ShopViewModel
    lateinit var apiToken: String
    lateinit var textSearch: String


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val instance = RetrofitService.getInstance()
        val repository = ShopRepository(instance)
        val factory = ShopViewModelFactory(repository)
        shopViewModel = ViewModelProvider(this, factory)[ShopViewModel::class.java]


        _binding = FragmentSearchResultsBinding.inflate(inflater, container, false)

        // The fragment must be opened with a "textSearch" argument; without it this throws before
        // any view is set up.
        textSearch = arguments?.getString("textSearch")!!

        val searchProduct: EditText = binding.containerFragment.searchProduct
        searchProduct.setText(textSearch)


        // Each new result list builds a fresh adapter and layout manager, replacing whatever the
        // grid showed before.
        shopViewModel.searchProductResultsList.observe(viewLifecycleOwner) { data ->

            val myAdapter = SearchProductAdapter(data)

            // Two spans per row, and forcing isLayoutRTL makes items fill each row from the right.
            val layoutManager =
                object : GridLayoutManager(requireActivity(), 2) {
                    override fun isLayoutRTL(): Boolean {
                        return true
                    }
                }

            binding.containerFragment.recyclerView.layoutManager = layoutManager
            binding.containerFragment.recyclerView.layoutDirection = View.LAYOUT_DIRECTION_RTL
            binding.containerFragment.recyclerView.adapter = myAdapter


            myAdapter.setOnAddToCartClickListener(object :
                SearchProductAdapter.OnAddToCartClickListener {
                override fun onAddToCartClick(productId: Int) {
                    Log.d("APP_LOG", "productId: $productId")
                    // Clears earlier baseResponse observers from this owner so repeated clicks do
                    // not stack observers and show several toasts per response.
                    shopViewModel.baseResponse.removeObservers(viewLifecycleOwner)
                    // Kept so the value LiveData re-delivers on registration is not mistaken for
                    // the reply to this click.
                    val previousResponse = shopViewModel.baseResponse.value
                    shopViewModel.addAndUpdateCartProducts("Bearer $apiToken", productId, 1)
                    shopViewModel.baseResponse.observe(viewLifecycleOwner) {
                        // Identity check: only a response object different from the one held
                        // before the request counts as this add's result.
                        if (it === previousResponse) return@observe
                        Toasty.success(requireActivity(), "محصول به سبد خرید شما، اضافه شد").show()
                        shopViewModel.getCartProducts("Bearer $apiToken")
                    }
                }
            })

        }

        // The badge stays hidden until the first count is emitted and then remains visible.
        shopViewModel.numberProductsInCart.observe(viewLifecycleOwner) {
            binding.containerFragment.textCount.visibility = View.VISIBLE
            binding.containerFragment.textCount.text = it.toString()
        }

        shopViewModel.errorMessage.observe(viewLifecycleOwner) { errorMessage ->
            Toast.makeText(requireActivity(), errorMessage, Toast.LENGTH_SHORT).show()
        }

        // The false branch also shows the outer container and hides the no-data view, so a
        // finished load always shows the list, even when it is empty.
        shopViewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) {
                binding.containerFragment.recyclerView.visibility = View.GONE
                binding.loading.containerLoading.visibility = View.VISIBLE
            } else {
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
                binding.containerFragment.recyclerView.visibility = View.VISIBLE
                binding.containerFragment.notData.visibility = View.GONE
            }
        }


        lifecycleScope.launch {


            val prefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // Requires a token saved under "api_token" in the "auth_data" preferences; a missing
            // token throws here.
            apiToken = prefs.getString("api_token", null)!!


            lifecycleScope.launch(Dispatchers.Main) {

            }
        }


        shopViewModel.searchProductResults("Bearer $apiToken", textSearch)


        // Only the keyboard's search action is consumed; returning false leaves other actions to
        // the default handling.
        searchProduct.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (v != null) {
                        hideKeyboard(v)
                    }

                    Log.d("appDebug", searchProduct.text.toString())

                    textSearch = searchProduct.text.toString()
                    // Posting true first hides the old results and shows the spinner while the new
                    // query loads.
                    shopViewModel.loading.postValue(true)
                    shopViewModel.searchProductResults("Bearer $apiToken", textSearch)
                    return true
                }
                return false
            }
        })


        return binding.root

    }


    /**
     * Runs on every resume, replacing the listeners on the activity's messages, settings and
     * support icons; each click hides the icons before navigating. The host must be MainActivity
     * or the casts throw.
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
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }

}

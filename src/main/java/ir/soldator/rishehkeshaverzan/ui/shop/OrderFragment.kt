/*
 * Shows the shopping cart as an order form. It builds a ShopViewModel over a ShopRepository and
 * observes its LiveData for the full cart, a single updated cart row, deletions, states, towns,
 * the payment URL, errors and loading. Requests go back through the view model with a Bearer
 * header built from apiToken, which comes from the auth_data preferences or, when absent, from a
 * token request that saves it and reloads the cart and states. Cart row clicks first record the
 * touched row in singleCartProduct, so the single-row observer can find it. Submitting sends
 * product ids and counts with the picked state and town, and an https payment URL is opened in a
 * browser.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.leo.searchablespinner.SearchableSpinner
import com.leo.searchablespinner.interfaces.OnItemSelectListener
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CartProductsAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemCartShopClickListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.ProductId
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentOrderBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OrderFragment : Fragment(), ItemCartShopClickListener {
    /**
     * Backing view binding, set in onCreateView and cleared in onDestroyView so the fragment keeps
     * no views after they are destroyed.
     */
    private var _binding: FragmentOrderBinding? = null
    /**
     * Throws if read outside that window; the failure branches of getApiToken use _binding with
     * safe calls instead.
     */
    private val binding get() = _binding!!
    private lateinit var shopViewModel: ShopViewModel
    /**
     * Filled with an empty list here and not read again in this class.
     */
    private var productsList = ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data>()
    /**
     * Replaced by each full-cart emission; the single-row observer casts it to ArrayList and
     * writes into it, so it must hold a mutable list.
     */
    private lateinit var cartProductsList: List<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data>
    private lateinit var cartProductsAdapter: CartProductsAdapter
    private lateinit var userId: String
    private lateinit var apiToken: String
    /**
     * The row most recently acted on by a remove, reduce or increase click; it must be set before
     * cartProduct emits, because that observer looks up the row by its id.
     */
    private lateinit var singleCartProduct: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data
    /**
     * States and towns are each kept twice: with ids for lookups after a pick, and as plain names
     * for the spinner dialogs.
     */
    private lateinit var statesListWithId: List<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states.Data>
    private lateinit var statesList: ArrayList<String>
    private lateinit var townsListWithId: List<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.Data>
    private lateinit var townsList: ArrayList<String>
    /**
     * Stay uninitialized until the user picks from the dialogs; the submit handler checks this
     * with isInitialized.
     */
    private lateinit var selectedState: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states.Data
    private lateinit var selectedTown: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.Data
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view model is scoped to this fragment through the factory, while the observers below
        // follow the view lifecycle.
        val shopApi = RetrofitService.getInstance()
        val cartShopRepository = ShopRepository(shopApi)
        shopViewModel = ViewModelProvider(
            this,
            ShopViewModelFactory(
                cartShopRepository
            )
        )[ShopViewModel::class.java]
        _binding = FragmentOrderBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Every list starts empty, so observers and the submit handler can iterate before the
        // first server response.
        productsList = arrayListOf()
        cartProductsList = arrayListOf()
        statesListWithId = arrayListOf()
        statesList = arrayListOf()
        townsListWithId = arrayListOf()
        townsList = arrayListOf()

        shopViewModel.cartProductsList.observe(viewLifecycleOwner) {
            // An empty cart also replaces the list, the adapter and the totals.
            run {
                // The sum is a Long so large price times count products do not overflow Int. For
                // example, price 120000 with discounted price 100000 and count 2 adds 200000,
                // shown as "200,000 تومان".
                var total = 0L
                cartProductsList = it
                // A new adapter is built for each full list, and this fragment becomes its click
                // listener.
                cartProductsAdapter = CartProductsAdapter(it)
                cartProductsAdapter.listener = this

                // The discounted price, when present, replaces the regular price
                for(cartProduct in cartProductsList){
                    val price = cartProduct.product.price.toLong()
                    val number = cartProduct.product_number.toLong()
                    total += (cartProduct.product.discounted_price?.toLong() ?: price) * number
                }

                // Groups digits in threes, so 1234567 becomes "1,234,567".
                val formatter = DecimalFormat("#,###")

                binding.containerFragment.totalCart.text = "${formatter.format(total)} تومان"
                // Shipping is always shown as free, so the total cost always equals the cart
                // total.
                binding.containerFragment.shippingCost.text = "رایگان!"
                binding.containerFragment.totalCost.text = "${formatter.format(total)} تومان"
            }
        }

        shopViewModel.cartProduct.observe(viewLifecycleOwner) {
            // The index is found with the previous singleCartProduct, set by the click handler,
            // before that field is overwritten by the server's row. The clicked row must therefore
            // still be in cartProductsList.
            val singleCartProductIndex = cartProductsList.indexOfFirst { cartProduct ->
                singleCartProduct.id == cartProduct.id
            }
            singleCartProduct = it
            (cartProductsList as ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data>)[singleCartProductIndex] =
                singleCartProduct
            // Clears the adapter's progress state for all three buttons once the update arrives,
            // then redraws only the changed row.
            cartProductsAdapter.setDisableProgressIncrease()
            cartProductsAdapter.setDisableProgressReduce()
            cartProductsAdapter.setDisableProgressRemove()
            cartProductsAdapter.notifyItemChanged(singleCartProductIndex)

            val formatter = DecimalFormat("#,###")

            // Recomputes the totals over the whole list, using the same rule as the full-cart
            // observer.
            var total = 0L
            for(cartProduct in cartProductsList){
                val price = cartProduct.product.price.toLong()
                val number = cartProduct.product_number.toLong()
                total += (cartProduct.product.discounted_price?.toLong() ?: price) * number
            }


            binding.containerFragment.totalCart.text = "${formatter.format(total)} تومان"
            binding.containerFragment.shippingCost.text = "رایگان!"
            binding.containerFragment.totalCost.text = "${formatter.format(total)} تومان"
        }

        // A confirmed delete reloads the whole cart instead of patching one row, so the full-cart
        // observer rebuilds the list, the adapter and the totals.
        shopViewModel.isDeleteProduct.observe(viewLifecycleOwner) {
            if (it) {
                shopViewModel.getCartProducts("Bearer $apiToken")
            }
        }

        // Names are appended to statesList in the order received; the state dialog holds this same
        // list object.
        shopViewModel.statesList.observe(viewLifecycleOwner) {
            statesListWithId = it
            for(sL in it){
                statesList.add(sL.stateName)
            }

        }

        shopViewModel.townsList.observe(viewLifecycleOwner) {
            townsListWithId = it
            // Cleared first so the towns of a newly picked state replace the previous ones.
            townsList.clear()
            for(tL in it){
                townsList.add(tL.townName)
            }

            // A new town dialog is created for each towns emission, and the click listener is
            // replaced, so only the latest dialog opens.
            val listDialog = SearchableSpinner(requireActivity())
            listDialog.windowTitle = "انتخاب دسته بندی"
            listDialog.setOnItemSelectListener(object : OnItemSelectListener {
                override fun setOnItemSelectListener(pos: Int, selectedTownName: String) {
                    binding.containerFragment.chooseTown.setText(selectedTownName)
                    Log.d("ELIAS_LOG",selectedTownName)
                    // first throws if no town has that name; with duplicate names, the first match
                    // wins.
                    selectedTown = townsListWithId.first { it.townName == selectedTownName }
                }
            })
            listDialog.setSpinnerListItems(townsList)
            binding.containerFragment.chooseTownLayout.hint = "انتخاب شهر"
            // Removing the key listener stops typing, so the field changes only through the
            // dialog.
            binding.containerFragment.chooseTown.keyListener = null // Make EditText non-editable
            binding.containerFragment.chooseTown.setOnClickListener {
                listDialog.show()
            }

        }

        shopViewModel.urlPayment.observe(viewLifecycleOwner) {
            if (it.contains("https://")){
                Toasty.success(requireActivity(), "سفارش با موفقیت ثبت شد، در حال انتقال به درگاه پرداخت...").show()
                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                startActivity(browserIntent)
            }
        }

        shopViewModel.errorMessage.observe(viewLifecycleOwner) {
            Toasty.error(requireActivity(), it, Toast.LENGTH_SHORT).show()
        }

        // Every emission, whatever its value, hides the loading view and shows the form.
        shopViewModel.loading.observe(viewLifecycleOwner) {
            binding.loading.containerLoading.visibility = View.GONE
            binding.containerFragment.container.visibility = View.VISIBLE
        }

        // Runs on the main thread in the fragment's lifecycle scope. It reads the stored user id,
        // asserted non-null, and then the token.
        lifecycleScope.launch(){
            val auth = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            userId = auth.getString("userId", null)!!
            val auth2 = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            if (auth2.contains("api_token")) {
                apiToken = auth2.getString("api_token", null)!!
                Log.d("ELIAS_LOG", "apiToken: <hidden>")
                Log.d("ELIAS_LOG", "end print apiToken")
            }else{
                // Placeholder text sent as the token until getApiToken stores a real one and
                // repeats the cart and states loads.
                apiToken = "null"
                Log.d("ELIAS_LOG", "apiToken: $apiToken")
                Log.d("ELIAS_LOG", "end print apiToken")
                val getApiTokenRequest = GetApiTokenRequest(userId)
                getApiToken(getApiTokenRequest)

            }

            // The state dialog is built once here and lists statesList, which fills as the states
            // observer runs.
            lifecycleScope.launch(Dispatchers.Main){
                val listDialog = SearchableSpinner(requireActivity())
                listDialog.windowTitle = "انتخاب دسته بندی"
                listDialog.setOnItemSelectListener(object : OnItemSelectListener {
                    override fun setOnItemSelectListener(pos: Int, selectedStateName: String) {
                        binding.containerFragment.chooseState.setText(selectedStateName)
                        Log.d("ELIAS_LOG",selectedStateName)
                        // Picking a state clears the town field and requests that state's towns;
                        // selectedTown keeps its old value until a new town is picked.
                        binding.containerFragment.chooseTown.setText("")
                        binding.containerFragment.chooseTownLayout.hint = "در حال بارگذاری شهرها..."
                        selectedState = statesListWithId.first { it.stateName == selectedStateName }
                        shopViewModel.getTowns("Bearer $apiToken", selectedState.stateId)
                    }
                })
                listDialog.setSpinnerListItems(statesList)
                binding.containerFragment.chooseState.keyListener = null // Make EditText non-editable
                binding.containerFragment.chooseState.setOnClickListener {
                    listDialog.show()
                }
            }

        }

        // Initial loads with the current token; getApiToken repeats them after it receives a new
        // token.
        shopViewModel.getCartProducts("Bearer $apiToken")
        shopViewModel.getStates("Bearer $apiToken")


        binding.containerFragment.btnSubmitAndPay.setOnClickListener {

            val postcode = binding.containerFragment.postcode.text.toString()
            val address = binding.containerFragment.address.text.toString()
            // Each cart row becomes one ProductId holding its count and its product id.
            val productsInfo = arrayListOf<ProductId>()
            for(cartProduct in cartProductsList){
                productsInfo.add(ProductId(cartProduct.product_number, cartProduct.product_id))
            }
            // Both a state and a town must have been picked before the order is sent.
            if (!::selectedState.isInitialized || !::selectedTown.isInitialized) {
                Toasty.error(requireActivity(), "لطفا استان و شهر را انتخاب کنید", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val stateId = selectedState.stateId
            val townId = selectedTown.townId

            // Only ids, counts, postcode, address, state and town are sent, with a trailing 0; no
            // prices are sent.
            shopViewModel.submitOrder("Bearer $apiToken", postcode, address, productsInfo, stateId, townId, 0)

        }

        return root
    }

    /**
     * Rebinds the activity's toolbar icons each time this fragment resumes. Each icon hides the
     * icons and then navigates to messages, settings or support.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()

        (activity as MainActivity).findViewById<ImageView>(R.id.ic_messages).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_navigation_messages)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_setting).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_navigation_settings)
        }
        (activity as MainActivity).findViewById<ImageView>(R.id.ic_support).setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main).navigate(R.id.action_navigation_news_to_supportFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * On success, saves the token to auth_data, stores it in apiToken and reloads the cart and
     * states. On an unsuccessful response or an exception, it hides the loading view and shows the
     * no-response view. The work runs inside launchWhenCreated, so this function returns before
     * the request finishes.
     */
    private suspend fun getApiToken(getApiTokenRequest: GetApiTokenRequest) {
        val apiService = RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated {
            try {
                val response = apiService.getApiToken(getApiTokenRequest)
                if (response.isSuccessful) {
                    Log.d("ELIAS_LOG", if (response.body()?.api_token != null) "response api token received" else "response api token null")

                    val authPrefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
                    with(PreferenceHelper) {
                        // The indexed set operator comes from PreferenceHelper and is brought into
                        // scope by with.
                        authPrefs["api_token"] = response.body()!!.api_token
                    }
                    apiToken = response.body()!!.api_token
                    shopViewModel.getCartProducts("Bearer $apiToken")
                    shopViewModel.getStates("Bearer $apiToken")
                } else {
                    _binding?.loading?.containerLoading?.visibility = View.GONE
                    _binding?.notResponse?.containerNoResponse?.visibility = View.VISIBLE
                    // Shows the raw error body text to the user.
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()
                }
            } catch (ex: Exception) {
                _binding?.loading?.containerLoading?.visibility = View.GONE
                _binding?.notResponse?.containerNoResponse?.visibility = View.VISIBLE
                ex.localizedMessage?.let {
                    Log.e(
                        "ELIAS_LOG",
                        it
                    )
                }
            }
        }
    }

    /**
     * Deletion is keyed by product_id, not by the cart row id, and the isDeleteProduct observer
     * handles the result.
     */
    override fun onRemoveProductCartClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data) {
        singleCartProduct = item
        shopViewModel.deleteCartProducts("Bearer $apiToken", item.product_id.toInt())
    }

    override fun onReduceProductCartClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data) {
        singleCartProduct = item
        // Sends the new count, so a row with product_number 3 is sent as 2; singleCartProduct is
        // set first so the cartProduct observer can locate the row.
        shopViewModel.addAndUpdateCartProducts("Bearer $apiToken", item.product_id.toInt(), item.product_number.toInt() - 1)
    }

    override fun onIncreaseProductCartClick(item: ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data) {
        singleCartProduct = item
        // Works like reduce with the count plus one, so 3 is sent as 4.
        shopViewModel.addAndUpdateCartProducts("Bearer $apiToken", item.product_id.toInt(), item.product_number.toInt() + 1)
    }


}

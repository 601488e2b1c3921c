/*
 * Shows the signed-in user's shop cart as a list with its full and discounted totals, and lets the
 * user change quantities, remove items or go on to the order screen. onCreateView wires LiveData
 * observers on ShopViewModel, loads the user id and API token from shared preferences, and
 * requests the cart. Row clicks arrive through ItemCartShopClickListener, remember the clicked row
 * in singleCartProduct and send a request; the matching observer then patches that row or
 * refetches the whole cart. When no token is stored, getApiToken fetches and saves one, then
 * requests the cart again.
 */
package ir.soldator.rishehkeshaverzan.ui.shop.cart

import android.graphics.Paint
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
import androidx.recyclerview.widget.LinearLayoutManager

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.CartProductsAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemCartShopClickListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentCartBinding
import ir.soldator.rishehkeshaverzan.ui.shop.ShopRepository
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModel
import ir.soldator.rishehkeshaverzan.ui.shop.ShopViewModelFactory
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

import java.text.DecimalFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts as the adapter's click listener, so the adapter rows call back into the three cart handlers
 * at the end of the class.
 */
class CartFragment : Fragment(), ItemCartShopClickListener {


    private var _binding: FragmentCartBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!


    private lateinit var shopViewModel: ShopViewModel

    private var productsList: ArrayList<ir.soldator.rishehkeshaverzan.api.laravel_section.news.get_all_news.Data> =
        arrayListOf()

    private lateinit var cartProductsAdapter: CartProductsAdapter

    /**
     * Holds the list last delivered by cartProductsList; the single-product observer looks up and
     * replaces rows in it and sums totals from it.
     */
    private lateinit var cartProductsList: List<Data>

    lateinit var apiToken: String

    private lateinit var userId: String

    /**
     * The row whose button was last pressed; set by each click handler before its request so the
     * cartProduct observer can find that row by id.
     */
    private lateinit var singleCartProduct: Data


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        shopViewModel =
            ViewModelProvider(
                this,
                ShopViewModelFactory(ShopRepository(RetrofitService.getInstance()))
            )[ShopViewModel::class.java]


        _binding = FragmentCartBinding.inflate(inflater, container, false)

        val root: View = binding.root






        productsList = arrayListOf()
        cartProductsList = arrayListOf()



        // An empty list shows the no-data card and hides the list and totals; otherwise a new
        // adapter is built and the totals are recomputed.
        shopViewModel.cartProductsList.observe(viewLifecycleOwner) { result ->

            if (result.isEmpty()) {
                binding.containerFragment.cardNotData.visibility = View.VISIBLE
                binding.containerFragment.rvProductsCart.visibility = View.INVISIBLE
                binding.containerFragment.cartTotal.visibility = View.INVISIBLE


            } else {
                binding.containerFragment.cardNotData.visibility = View.GONE
                binding.containerFragment.rvProductsCart.visibility = View.VISIBLE
                binding.containerFragment.cartTotal.visibility = View.VISIBLE


                cartProductsList = result

                cartProductsAdapter = CartProductsAdapter(result)

                binding.containerFragment.rvProductsCart.layoutManager =
                    LinearLayoutManager(requireActivity())

                cartProductsAdapter.listener = this

                binding.containerFragment.rvProductsCart.adapter = cartProductsAdapter


                // Prices and quantities are widened to Long before multiplying so large carts do
                // not overflow Int.
                var oldTotalPrice = 0L
                var newTotalPrice = 0L;

                // map is used only for its side effect of adding to both running totals.
                cartProductsList.map { cartProduct ->

                    oldTotalPrice += cartProduct.product.price.toLong() * cartProduct.product_number.toLong()
                    // A product without a discounted price counts at full price, so a cart with no
                    // discounts gives equal totals.
                    val priceDiscount = cartProduct.product.discounted_price ?: cartProduct.product.price
                    newTotalPrice += priceDiscount.toLong() * cartProduct.product_number.toLong()
                }

                // Example: 2 × 100000 discounted to 80000, plus 1 × 50000 undiscounted, gives old
                // 250000 and new 210000, shown as "250,000" and "210,000" followed by a space and
                // the currency word.
                val formatter = DecimalFormat("#,###")

                // Equal totals mean no discount applies, so only the plain total is shown;
                // otherwise the full total is struck through and the discounted total shown beside
                // it.
                if (newTotalPrice == oldTotalPrice) {

                    // Clears any strike-through left from an earlier discounted total.
                    binding.containerFragment.totalPrice.paintFlags =
                        binding.containerFragment.totalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                    binding.containerFragment.totalPrice.text =
                        formatter.format(oldTotalPrice).toString() + " " + "تومان"

                    binding.containerFragment.totalWithDiscountedPrice.visibility =
                        View.INVISIBLE


                } else {
                    binding.containerFragment.totalWithDiscountedPrice.visibility =
                        View.VISIBLE

                    binding.containerFragment.totalPrice.text =
                        formatter.format(oldTotalPrice).toString() + " " + "تومان"

                    binding.containerFragment.totalWithDiscountedPrice.text =
                        formatter.format(newTotalPrice).toString() + " " + "تومان"

                    binding.containerFragment.totalPrice.paintFlags =
                        binding.containerFragment.totalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                }


            }

        }


        // Receives the server's updated row after a quantity change; the index is looked up with
        // the clicked item's id before singleCartProduct is overwritten, and that id must be
        // present in the list because indexOfFirst returns -1 otherwise.
        shopViewModel.cartProduct.observe(viewLifecycleOwner){ product->


            val index = cartProductsList.indexOfFirst { it.id == singleCartProduct.id }
            singleCartProduct = product
            (cartProductsList as ArrayList<Data>)[index] = singleCartProduct

            // All three progress states are cleared because the response does not say which button
            // started the request.
            cartProductsAdapter.setDisableProgressIncrease()
            cartProductsAdapter.setDisableProgressReduce()
            cartProductsAdapter.setDisableProgressRemove()

            // Only the changed row is redrawn; the adapter and list are kept, unlike the full
            // rebuild in the list observer.
            cartProductsAdapter.notifyItemChanged(index)

            // Same totals calculation as the list observer, now including the updated row's
            // quantity.
            var oldTotalPrice = 0L
            var newTotalPrice = 0L;

            cartProductsList.map { cartProduct ->

                oldTotalPrice += cartProduct.product.price.toLong() * cartProduct.product_number.toLong()
                val priceDiscount = cartProduct.product.discounted_price ?: cartProduct.product.price
                newTotalPrice += priceDiscount.toLong() * cartProduct.product_number.toLong()
            }

            val formatter = DecimalFormat("#,###")

            if (newTotalPrice == oldTotalPrice) {

                binding.containerFragment.totalPrice.paintFlags =
                    binding.containerFragment.totalPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

                binding.containerFragment.totalPrice.text =
                    formatter.format(oldTotalPrice).toString() + " " + "تومان"

                binding.containerFragment.totalWithDiscountedPrice.visibility =
                    View.INVISIBLE


            } else {
                binding.containerFragment.totalWithDiscountedPrice.visibility =
                    View.VISIBLE

                binding.containerFragment.totalPrice.text =
                    formatter.format(oldTotalPrice).toString() + " " + "تومان"

                binding.containerFragment.totalWithDiscountedPrice.text =
                    formatter.format(newTotalPrice).toString() + " " + "تومان"

                binding.containerFragment.totalPrice.paintFlags =
                    binding.containerFragment.totalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            }

        }



        // After a deletion the whole cart is fetched again, so the list observer rebuilds the
        // adapter and totals and shows the no-data card if the last item was removed.
        shopViewModel.isDeleteProduct.observe(viewLifecycleOwner) { result ->


            if (result) {

                shopViewModel.getCartProducts("Bearer $apiToken")

            }
        }





        shopViewModel.errorMessage.observe(viewLifecycleOwner) {

            Toasty.error(requireActivity(), it, Toast.LENGTH_SHORT)
                .show()
        }
        // Whatever value is emitted, the loading container is hidden and the content shown.
        shopViewModel.loading.observe(viewLifecycleOwner) {

            binding.loading.containerLoading.visibility = View.GONE
            binding.containerFragment.container.visibility = View.VISIBLE

        }

        // lifecycleScope runs on the main dispatcher immediately, and this block does not suspend
        // before apiToken is assigned, so apiToken is set by the time the request below it runs.
        lifecycleScope.launch {


            val sharedPrefs =
                PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // The user id must already be stored under user_data; the non-null assertion throws
            // otherwise.
            userId = sharedPrefs.getString("userId", null)!!

            val sharedPrefsForApiToken =
                PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            if (sharedPrefsForApiToken.contains("api_token")) {
                apiToken = sharedPrefsForApiToken.getString("api_token", null)!!

                Log.d("APP_LOG", "apiToken loaded")
                Log.d("APP_LOG", "end print apiToken")
            } else {
                // No stored token yet: request one from the server
                apiToken = "null"

                // Logs the placeholder token value.
                Log.d("APP_LOG", "apiToken: $apiToken")
                Log.d("APP_LOG", "end print apiToken")

                // Returns at once: getApiToken only starts its own coroutine, and that coroutine
                // later stores the token and requests the cart again.
                getApiToken(GetApiTokenRequest(userId))

            }


            lifecycleScope.launch(Dispatchers.Main) {


            }

        }


        // With no stored token, this first request carries the placeholder "null" token; the
        // request made inside getApiToken repeats it with the fetched one.
        shopViewModel.getCartProducts("Bearer $apiToken")






        // view is null-safe here, so a click after the view is gone does nothing.
        binding.containerFragment.btnOrderSubmit.setOnClickListener {
            view?.findNavController()
                ?.navigate(R.id.action_cartFragment_to_orderFragment)
        }

        return root
    }



    /**
     * The toolbar icons belong to the host activity, so their click listeners are set again on
     * each resume to point at this fragment's navigation actions; each click hides the icons, then
     * navigates. The host must be a MainActivity or the casts throw.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).goneIconToolbar()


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

    }

    /**
     * Marked suspend but never suspends; it launches on the view's lifecycle scope, which is
     * cancelled when the view is destroyed, and returns immediately.
     */
    private suspend fun getApiToken(getApiTokenRequest: GetApiTokenRequest) {

        val api = RetrofitClientLaravelApi.getInstance()
            .create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = api.getApiToken(
                    getApiTokenRequest
                )

                if (response.isSuccessful) {


                    // Only logged; the non-null assertions below still throw on a missing body,
                    // and the catch block then shows the no-response view.
                    if (response.body()?.api_token == null) {
                        Log.d("APP_LOG", "response api token null")
                    }

                    val sharedPrefs =
                        PreferenceHelper.customPrefs(requireActivity(), "auth_data")

                    // Saving under auth_data lets the next onCreateView take the stored-token
                    // branch and skip this request.
                    PreferenceHelper.set(
                        sharedPrefs, "api_token", response.body()!!.api_token
                    )


                    apiToken = response.body()!!.api_token

                    shopViewModel.getCartProducts("Bearer $apiToken")

                } else {


                    // A non-2xx reply replaces the loading view with the no-response view and
                    // toasts the error body, or an empty text if there is none.
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string().orEmpty(),
                        Toast.LENGTH_LONG
                    ).show()


                }


            } catch (t: Exception) {

                // Safe calls are used because the view may already be destroyed when the request
                // fails.
                _binding?.loading?.containerLoading?.visibility = View.GONE
                _binding?.notResponse?.containerNoResponse?.visibility = View.VISIBLE


                t.localizedMessage?.let { Log.e("APP_LOG", it) }


            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null

    }

    /**
     * The outcome arrives through isDeleteProduct, which triggers a full cart refetch.
     */
    override fun onRemoveProductCartClick(item: Data) {


        singleCartProduct = item
        shopViewModel.deleteCartProducts("Bearer $apiToken", item.product_id.toInt())





    }

    /**
     * Sends the new absolute count, not a change: a count of 3 sends 2, and a count of 1 sends 0,
     * since no lower bound is applied here.
     */
    override fun onReduceProductCartClick(item: Data) {
        singleCartProduct = item
        shopViewModel.addAndUpdateCartProducts(
            "Bearer $apiToken",
            item.product_id.toInt(),
            item.product_number.toInt() - 1
        )
    }

    /**
     * Sends the current count plus one as the new absolute quantity; the reply updates the row
     * through the cartProduct observer.
     */
    override fun onIncreaseProductCartClick(item: Data) {
        singleCartProduct = item
        shopViewModel.addAndUpdateCartProducts(
            "Bearer $apiToken",
            item.product_id.toInt(),
            item.product_number.toInt() + 1
        )
    }

}

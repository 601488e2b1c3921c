/*
 * Backs the shop screens with one repository call per public method and LiveData for each kind of
 * result. Every request launches in a fresh IO CoroutineScope that carries the shared
 * exceptionHandler. The request calls one ShopRepository method, then switches to Main to handle
 * the response. On success the body's data is posted to the matching LiveData and loading is
 * cleared. On failure the HTTP message goes through onError. The cart add/update, cart delete and
 * order submission calls hand the response and this view model to separate handlers instead. The
 * job setter records each launch so that onCleared can cancel whatever is still running.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.soldator.rishehkeshaverzan.api.laravel_section.BaseResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.Data as CategoryData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.ProductId
import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.Data as TagData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.Data as ProductData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product.Data as SingleProductData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product.Data as SearchProductData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.Data as CommentData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like.Data as CommentLikeData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.Data as CartData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states.Data as StateData
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.Data as TownData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * All network access goes through shopRepository. This class adds threading, error routing and
 * LiveData publishing on top of it.
 */
class ShopViewModel(private val shopRepository: ShopRepository) : ViewModel() {

    /**
     * Holds the most recently launched request, since every call below overwrites it. Each
     * request runs in its own CoroutineScope, so every job assigned here is also kept in jobs
     * for onCleared to cancel.
     */
    private val jobs = mutableListOf<Job>()
    /**
     * Each assignment first prunes completed jobs and then adds the new one, so jobs holds only
     * requests that may still be running. For example, with two finished jobs and one running,
     * assigning a fourth leaves two entries. Assigning null only prunes.
     */
    var job: Job? = null
        set(value) {
            field = value
            jobs.removeAll { it.isCompleted }
            value?.let { jobs.add(it) }
        }

    /**
     * Filled only through onError, which serves both the exception handler and non-successful
     * responses.
     */
    val errorMessage = MutableLiveData<String>()
    val categoryList = MutableLiveData<List<CategoryData>>()
    val tagList = MutableLiveData<List<TagData>>()
    val productList = MutableLiveData<List<ProductData>>()
    val tenSpecialProductsList = MutableLiveData<List<ProductData>>()
    val tenLastProductsList = MutableLiveData<List<ProductData>>()
    val productsInCategoriesList = MutableLiveData<List<ProductData>>()
    val product = MutableLiveData<SingleProductData>()
    val searchProductResultsList = MutableLiveData<List<SearchProductData>>()
    val commentsProductList = MutableLiveData<List<CommentData>>()
    val commentLike = MutableLiveData<CommentLikeData>()
    val baseResponse = MutableLiveData<BaseResponse>()
    val cartProductsList = MutableLiveData<List<CartData>>()
    /**
     * Derived in getCartProducts from the size of the same body's data, so a cart response with
     * three entries posts 3 here alongside the list.
     */
    val numberProductsInCart = MutableLiveData<Int>()
    val cartProduct = MutableLiveData<CartData>()
    val isDeleteProduct = MutableLiveData<Boolean>()
    val statesList = MutableLiveData<List<StateData>>()
    val townsList = MutableLiveData<List<TownData>>()
    val urlPayment = MutableLiveData<String>()

    /**
     * Attached to every launched scope, so an exception thrown by a repository call or by handling
     * inside the launch block ends up here instead of crashing. Its message is then forwarded to
     * onError.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        onError(throwable.localizedMessage.toString())
    }
    /**
     * This class only ever posts false here, once a request ends in success or through onError.
     */
    val loading = MutableLiveData<Boolean>()

    fun getAllCategories(token: String) {
        // A new CoroutineScope per call means the request is not bound to the ViewModel's own
        // scope. The only cancellation is the job tracking used by onCleared. The same launch,
        // repository call, switch to Main and branch pattern repeats in every fetch method below.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getAllProductCategories(token)
            withContext(Dispatchers.Main) {
                // isSuccessful is true for a 2xx status. Any other status takes the error branch,
                // while thrown exceptions go to exceptionHandler instead.
                if (response.isSuccessful) {
                    // If the body is null, nothing is posted and observers keep the previous list,
                    // but loading is still cleared on the next line.
                    response.body()?.let { categoryList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    // message() is the HTTP status message, so a 404 would typically post "Error :
                    // Not Found".
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getAllTags(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getAllTags(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { tagList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getAllProducts(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getAllProducts(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { productList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getTenSpecialProducts(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getTenSpecialProducts(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { tenSpecialProductsList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getTenLastProducts(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getTenLastProducts(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { tenLastProductsList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    /**
     * Earlier searches are not cancelled, so several in flight each post to
     * searchProductResultsList in the order they complete, not the order they were called.
     */
    fun searchProductResults(token: String, text: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // text is passed to the repository unchanged.
            val response = shopRepository.searchProduct(token, text)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { searchProductResultsList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getProductsInCategories(token: String, id: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getProductsInCategories(token, id)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { productsInCategoriesList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    /**
     * Unlike the list fetches, this posts a single product object into product.
     */
    fun getSingleProduct(token: String, productId: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getSingleProduct(token, productId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { product.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getProductComments(token: String, productId: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getProductComments(token, productId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { commentsProductList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    /**
     * likeStatus and commentId go to the repository as given. The server's result is published in
     * commentLike.
     */
    fun setCommentLike(token: String, likeStatus: Int, commentId: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.setCommentLike(token, likeStatus, commentId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { commentLike.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getCartProducts(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getCartProducts(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    // Both the list and its count come from the same body, so the two LiveData
                    // values stay consistent for one response.
                    response.body()?.let {
                        cartProductsList.postValue(it.data)
                        numberProductsInCart.postValue(it.data.size)
                    }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun addAndUpdateCartProducts(token: String, productId: Int, productNumber: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.addAndUpdateCartProducts(token, productId, productNumber)
            withContext(Dispatchers.Main) {
                // The raw response, successful or not, is passed with this view model to the
                // handler. Success and error handling for this request happen there, not in the
                // branch used above.
                AddAndUpdateCartProductsHandler(response, this@ShopViewModel).run()
            }
        }
    }

    fun deleteCartProducts(token: String, productId: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.deleteCartProduct(token, productId)
            withContext(Dispatchers.Main) {
                // As with the cart update, the outcome of deleting a cart product is handled by
                // the separate handler given this view model.
                DeleteCartProductHandler(response, this@ShopViewModel).run()
            }
        }
    }

    fun getStates(token: String) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.getStates(token)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { statesList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }

    fun getTowns(token: String, stateId: Int) {
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // stateId is passed unchanged. The towns returned for it replace townsList.
            val response = shopRepository.getTowns(token, stateId)
            withContext(Dispatchers.Main) {
                if (response.isSuccessful) {
                    response.body()?.let { townsList.postValue(it.data) }
                    loading.postValue(false)
                } else {
                    onError("Error : ${response.message()}")
                }
            }
        }
    }


    /**
     * productsIdAndCount carries every line of the order in one request. On success, the body's
     * url is published as the payment URL string for the caller to open.
     */
    fun submitOrder(
        token: String,
        postcode: String,
        address: String,
        productsIdAndCount: List<ProductId>,
        stateId: Int,
        townId: Int,
        typePayment: Int
    ) {
        // Uses the same launch and exception handling as the fetches, but every argument is
        // forwarded in one repository call.
        job = CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            val response = shopRepository.submitOrder(
                token,
                postcode,
                address,
                productsIdAndCount,
                stateId,
                townId,
                typePayment
            )
            withContext(Dispatchers.Main) {
                // Runs on Main with this view model passed in, so the handler can publish to its
                // LiveData fields.
                handleSubmitOrderResponse(response, this@ShopViewModel)
            }
        }
    }

    /**
     * Uses postValue rather than setValue, so it is callable from any thread, including the IO
     * thread the exception handler may run on.
     */
    fun onError(message: String) {
        errorMessage.postValue(message)
        loading.postValue(false)

    }

    override fun onCleared() {
        super.onCleared()
        // Cancels every request still running, so none posts into these LiveData objects
        // after clearing.
        jobs.forEach { it.cancel() }
        // Clearing after cancelling drops references to the cancelled jobs, so later job
        // assignments start from an empty list.
        jobs.clear()
    }
}

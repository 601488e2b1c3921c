/*
 * Gives the shop screens one place to reach the shop endpoints of RetrofitService: categories,
 * tags, product lists, single products, search, comments, the cart, states and towns, and order
 * submission. Each suspend method passes the caller's token straight through. Where the endpoint
 * takes a body, the method first packs its plain arguments into the matching request object.
 * Nothing is cached or checked, and the Retrofit Response comes back untouched, so callers must
 * test it for success and read its body themselves. The only state is the injected service, so the
 * calls need no fixed order beyond reusing ids from earlier responses, such as a state id from
 * getStates passed into getTowns.
 */
package ir.soldator.rishehkeshaverzan.ui.shop

import ir.soldator.rishehkeshaverzan.api.RetrofitService
import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.GetAllCategoriesResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.GetCartProductsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update.AddAndUpdateCartProductsRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update.AddAndUpdateCartProductsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete.DeleteCartProductRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete.DeleteCartProductResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.ProductId
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.SubmitOrderPaymentOnlineResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.order.SubmitOrderRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_all_products.GetAllProductsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.GetProductCommentsRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_comments.GetProductCommentsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_products_in_categories.GetProductsInCategoriesRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.get_single_product.GetSingleProductResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product.SearchProductRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.search_product.SearchProductResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like.SetCommentLikeRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.product.set_comment_like.SetCommentLikeResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.states.GetStatesResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.GetTownsRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.towns.GetTownsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.tag.get_all_tags.GetAllTagsResponse
import retrofit2.Response

/**
 * Holds only the injected service, and each method is one forwarded call with no retries, caching
 * or error mapping.
 */
class ShopRepository(private val retrofitService: RetrofitService) {



    /**
     * Being suspend functions, these calls must run inside a coroutine. With Retrofit, an HTTP
     * error status comes back inside the Response, while a network failure is thrown from the
     * call.
     */
    suspend fun getAllProductCategories(token: String): Response<GetAllCategoriesResponse> {

        return retrofitService
            .getAllProductCategories(token)

    }

    suspend fun getAllTags(
        token: String
    ): Response<GetAllTagsResponse> {
        return retrofitService
            .getAllTags(token)
    }

    suspend fun getAllProducts(
        token: String
    ): Response<GetAllProductsResponse> {
        return retrofitService
            .getAllProducts(token)
    }
    suspend fun getTenSpecialProducts(
        token: String
    ): Response<GetAllProductsResponse> {
        return retrofitService
            .getTenSpecialProducts(token)
    }

    suspend fun getTenLastProducts(
        token: String
    ): Response<GetAllProductsResponse> {
        return retrofitService
            .getTenLastProducts(token)
    }
    /**
     * The category id is sent as a String inside GetProductsInCategoriesRequest, whereas
     * getSingleProduct passes its Int id to the service directly.
     */
    suspend fun getProductsInCategories(
        token: String,
        id:String
    ): Response<GetAllProductsResponse> {
        return retrofitService
            .getProductsInCategories(token, GetProductsInCategoriesRequest(id))
    }


    suspend fun getSingleProduct(
        token: String,
        id:Int
    ): Response<GetSingleProductResponse> {
        return retrofitService
            .getSingleProduct(token, id)
    }

    suspend fun searchProduct(
        token: String,
        text:String
    ): Response<SearchProductResponse> {
        return retrofitService
            .searchProduct(token, SearchProductRequest(text))
    }

    suspend fun getProductComments(
        token: String,
        id:String
    ): Response<GetProductCommentsResponse> {
        return retrofitService
            .getProductComments(token,GetProductCommentsRequest(id))
    }

    /**
     * likeStatus and commentId go into SetCommentLikeRequest in that order. The values likeStatus
     * accepts are decided by the server, not checked here.
     */
    suspend fun setCommentLike(
        token: String,
        likeStatus:Int,
        commentId:Int
    ): Response<SetCommentLikeResponse> {
        return retrofitService
            .setCommentLike(token,SetCommentLikeRequest(likeStatus ,commentId ))
    }

    suspend fun getCartProducts(
        token: String
    ): Response<GetCartProductsResponse> {
        return retrofitService
            .getCartProducts(token)
    }

    /**
     * Adding and updating both go through this single call, which sends productId with
     * productNumber as the quantity in one request object.
     */
    suspend fun addAndUpdateCartProducts(
        token: String,
        productId: Int,
        productNumber:Int
    ): Response<AddAndUpdateCartProductsResponse> {
        return retrofitService
            .addAndUpdateCartProducts(token,AddAndUpdateCartProductsRequest(
                productId,productNumber
            ))
    }

    /**
     * Forwards to the service's deleteCartProducts, sending only the product id inside
     * DeleteCartProductRequest.
     */
    suspend fun deleteCartProduct(
        token: String,
        productId: Int
    ): Response<DeleteCartProductResponse> {
        return retrofitService
            .deleteCartProducts(token,DeleteCartProductRequest(
                productId
            ))
    }

    suspend fun getStates(
        token: String
    ): Response<GetStatesResponse> {
        return retrofitService
            .getStates(token)
    }

    /**
     * Towns are requested per state: stateId is wrapped in GetTownsRequest and sent with the
     * token.
     */
    suspend fun getTowns(
        token: String,
        stateId: Int
    ): Response<GetTownsResponse> {
        return retrofitService
            .getTowns(token,GetTownsRequest(stateId))
    }
    /**
     * productsIdAndCount carries the ordered items as ProductId entries. typePayment is sent as a
     * raw Int whose meaning the server defines, and the declared result type is
     * SubmitOrderPaymentOnlineResponse whatever its value.
     */
    suspend fun submitOrder(
        token: String,
        postcode:String,
        address:String,
        productsIdAndCount:List<ProductId>,
        stateId:Int,
        townId:Int,
        typePayment: Int
    ): Response<SubmitOrderPaymentOnlineResponse> {
        // SubmitOrderRequest is built positionally with address before postcode, the reverse of
        // this method's parameter order. Any change to either signature must keep the two strings
        // matched to the right fields.
        return retrofitService
            .submitOrder(token,SubmitOrderRequest(
                address, postcode, productsIdAndCount,
                stateId, townId, typePayment
            ))
    }

}

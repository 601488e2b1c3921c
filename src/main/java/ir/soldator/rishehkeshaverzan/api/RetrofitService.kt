/*
 * Declares the Retrofit endpoints of the risheh/public/api/v1 backend as suspend functions and
 * provides a lazily created shared implementation. Callers get the implementation through
 * getInstance, which builds Retrofit once on top of a single OkHttp client whose interceptor logs
 * full bodies but hides the Authorization header. Every endpoint takes the caller's token as the
 * Authorization header and asks for JSON via Accept. GET calls take no body, while POST calls send
 * a Gson-serialized request object. Results come back wrapped in Response, so non-2xx status codes
 * reach the caller as values rather than as thrown exceptions.
 */
package ir.soldator.rishehkeshaverzan.api

import ir.soldator.rishehkeshaverzan.api.laravel_section.category.get_all_categories.GetAllCategoriesResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.SearchMediaRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.news.search.SearchMediaResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.GetCartProductsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update.AddAndUpdateCartProductsRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.add_and_update.AddAndUpdateCartProductsResponse
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete.DeleteCartProductRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.shop.cart.delete.DeleteCartProductResponse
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
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitService {

    companion object {
        /**
         * Cached implementation that is null until the first getInstance call and is then returned
         * on later calls.
         */
        var retrofitService: RetrofitService? = null
        // The Authorization token is kept out of the body-level log output
        var mHttpLoggingInterceptor =
            HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
                .also { it.redactHeader("Authorization") }
        /**
         * Built once when the companion initializes, using the interceptor as it is at that
         * moment, so reassigning mHttpLoggingInterceptor later does not change this client.
         */
        var mOkHttpClient =
            OkHttpClient.Builder().addInterceptor(mHttpLoggingInterceptor).build()

        /**
         * The first call builds the Retrofit proxy and stores it, and later calls return the
         * stored one.
         */
        fun getInstance(): RetrofitService {
            if (retrofitService == null) {
                // The base URL comes from the backend.url system property, with a default host as
                // fallback. The trailing slash lets relative paths such as category resolve under
                // v1/.
                retrofitService = Retrofit.Builder()
                    .baseUrl(System.getProperty("backend.url", "https://backend.example") + "/risheh/public/api/v1/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(mOkHttpClient)
                    .build()
                    .create(RetrofitService::class.java)
            }
            // The assertion holds because the branch above assigns the field whenever it was null.
            return retrofitService!!
        }
    }

    /**
     * Both category calls decode into GetAllCategoriesResponse. This one reads category, and the
     * next reads product-category.
     */
    @GET("category")
    @Headers("Accept: application/json")
    suspend fun getAllNewsCategories(
        @Header("Authorization") api_token: String,
    ): Response<GetAllCategoriesResponse>

    @GET("product-category")
    @Headers("Accept: application/json")
    suspend fun getAllProductCategories(
        @Header("Authorization") api_token: String,
    ): Response<GetAllCategoriesResponse>

    /**
     * Neither this call nor the next takes a count or filter parameter, so the path alone selects
     * the list. Both decode into the same type as getAllProducts.
     */
    @GET("product/discount/ten")
    @Headers("Accept: application/json")
    suspend fun getTenSpecialProducts(
        @Header("Authorization") api_token: String,
    ): Response<GetAllProductsResponse>

    @GET("product/ten")
    @Headers("Accept: application/json")
    suspend fun getTenLastProducts(
        @Header("Authorization") api_token: String,
    ): Response<GetAllProductsResponse>

    /**
     * The {id} placeholder is replaced by the id argument, for example id = 42 requests
     * products/42 relative to the base URL.
     */
    @GET("products/{id}")
    @Headers("Accept: application/json")
    suspend fun getSingleProduct(
        @Header("Authorization") api_token: String,
        @Path("id") id: Int,
    ): Response<GetSingleProductResponse>

    /**
     * The request object is serialized to JSON by the Gson converter, and the reply uses the same
     * product list type as getAllProducts.
     */
    @Headers("Accept: application/json")
    @POST("products-in-categories")
    suspend fun getProductsInCategories(
        @Header("Authorization") api_token: String,
        @Body getProductsInCategoriesRequest: GetProductsInCategoriesRequest,
    ): Response<GetAllProductsResponse>

    /**
     * The relative path opinios/product is sent exactly as written, and the comments come back as
     * GetProductCommentsResponse.
     */
    @Headers("Accept: application/json")
    @POST("opinios/product")
    suspend fun getProductComments(
        @Header("Authorization") api_token: String,
        @Body getProductCommentsRequest: GetProductCommentsRequest,
    ): Response<GetProductCommentsResponse>

    /**
     * A like is sent as a POST of SetCommentLikeRequest to like, and the outcome is read from the
     * wrapped SetCommentLikeResponse.
     */
    @Headers("Accept: application/json")
    @POST("like")
    suspend fun setCommentLike(
        @Header("Authorization") api_token: String,
        @Body setCommentLikeRequest: SetCommentLikeRequest,
    ): Response<SetCommentLikeResponse>

    /**
     * Adds and updates go through the same cart POST with the same request type.
     */
    @Headers("Accept: application/json")
    @POST("cart")
    suspend fun addAndUpdateCartProducts(
        @Header("Authorization") api_token: String,
        @Body addAndUpdateCartProductsRequest: AddAndUpdateCartProductsRequest,
    ): Response<AddAndUpdateCartProductsResponse>

    /**
     * Only the token is sent, since no body or path parameter is part of this request.
     */
    @GET("cart/get")
    @Headers("Accept: application/json")
    suspend fun getCartProducts(
        @Header("Authorization") api_token: String,
    ): Response<GetCartProductsResponse>

    /**
     * Removal is a POST with a body to cart/delete, not an HTTP DELETE.
     */
    @Headers("Accept: application/json")
    @POST("cart/delete")
    suspend fun deleteCartProducts(
        @Header("Authorization") api_token: String,
        @Body deleteCartProductRequest: DeleteCartProductRequest,
    ): Response<DeleteCartProductResponse>

    /**
     * This is the unfiltered product list, and the filtered calls above reuse its response type.
     */
    @GET("products")
    @Headers("Accept: application/json")
    suspend fun getAllProducts(
        @Header("Authorization") api_token: String,
    ): Response<GetAllProductsResponse>

    /**
     * Tags are fetched with only the token and decode into GetAllTagsResponse.
     */
    @GET("tags")
    @Headers("Accept: application/json")
    suspend fun getAllTags(
        @Header("Authorization") api_token: String,
    ): Response<GetAllTagsResponse>

    /**
     * Search criteria travel in the POST body, and the reply uses SearchProductResponse rather
     * than the plain product list type.
     */
    @Headers("Accept: application/json")
    @POST("products/search")
    suspend fun searchProduct(
        @Header("Authorization") api_token: String,
        @Body searchProductRequest: SearchProductRequest,
    ): Response<SearchProductResponse>

    /**
     * Media search posts to news-search and decodes into SearchMediaResponse.
     */
    @Headers("Accept: application/json")
    @POST("news-search")
    suspend fun searchMedia(
        @Header("Authorization") api_token: String,
        @Body searchMediaRequest: SearchMediaRequest,
    ): Response<SearchMediaResponse>

    /**
     * States need only the token, while the towns call below takes a GetTownsRequest body.
     */
    @GET("get-states")
    @Headers("Accept: application/json")
    suspend fun getStates(
        @Header("Authorization") api_token: String,
    ): Response<GetStatesResponse>

    /**
     * The GetTownsRequest body is serialized by Gson, and the reply decodes into GetTownsResponse.
     */
    @Headers("Accept: application/json")
    @POST("get-towns")
    suspend fun getTowns(
        @Header("Authorization") api_token: String,
        @Body getTownsRequest: GetTownsRequest,
    ): Response<GetTownsResponse>

    /**
     * Every order submission decodes its reply as SubmitOrderPaymentOnlineResponse.
     */
    @Headers("Accept: application/json")
    @POST("order")
    suspend fun submitOrder(
        @Header("Authorization") api_token: String,
        @Body submitOrderRequest: SubmitOrderRequest,
    ): Response<SubmitOrderPaymentOnlineResponse>
}

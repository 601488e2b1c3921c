/*
 * Builds a Retrofit instance rooted at the risheh/public/api/v1 path of the backend, the same base
 * path RetrofitService uses, with full body logging.
 */
package ir.soldator.rishehkeshaverzan.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientLaravelApi {

    /**
     * Returns a newly built instance on each call, so repeated calls do not share a client or
     * connection pool.
     */
    fun getInstance(): Retrofit {
        val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val client = OkHttpClient.Builder()
            .addInterceptor(interceptor).build()

        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://backend.example") + "/risheh/public/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()

    }
}

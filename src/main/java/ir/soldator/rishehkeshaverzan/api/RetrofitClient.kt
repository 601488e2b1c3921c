/*
 * Builds a Retrofit instance rooted at the apikeshavarz path of the backend, with OkHttp logging
 * of full request and response bodies.
 */
package ir.soldator.rishehkeshaverzan.api

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Creates a new OkHttp client and Retrofit object on every call, because nothing is cached
     * here.
     */
    fun getInstance(): Retrofit {
        val interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
        val client = OkHttpClient.Builder().addInterceptor(interceptor).build()
        return Retrofit.Builder()
            .baseUrl(System.getProperty("backend.url", "https://backend.example") + "/api/v1/apikeshavarz/")
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .build()
    }
}

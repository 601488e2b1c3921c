/*
 * Requests an API token, saves it in the "auth_data" preferences and in the fragment's apiToken,
 * and only then calls getNewsInCategory to load the category's news. An unsuccessful response or
 * any exception stops the flow there: the loading container is hidden and the no-response
 * container is shown instead.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.util.Log
import android.view.View
import android.widget.Toast

import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper.set

suspend fun NewsOfEachCategoryFragment.fetchApiToken(apiInterface: ApiInterface,getApiTokenRequest: GetApiTokenRequest) {
    try {
        val response = apiInterface.getApiToken(getApiTokenRequest)

        if (response.isSuccessful) {

            val customPrefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")
            // The !! throws if a successful response has no body, and the catch block then shows
            // the no-response view.
            customPrefs["api_token"] = response.body()!!.api_token

            val token = response.body()!!.api_token
            apiToken = token

            getNewsInCategory()

        } else {

            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE

            // Error response
            Toast.makeText(requireActivity(), response.errorBody()?.string(), Toast.LENGTH_LONG)
                .show()

        }

    } catch (e: Exception) {

        binding.loading.containerLoading.visibility = View.GONE
        binding.notResponse.containerNoResponse.visibility = View.VISIBLE

        // Handle exceptions
        e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }

    }
}

package ir.soldator.rishehkeshaverzan.ui.news

import android.util.Log
import android.view.View
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper.set

class NewsFragmentGetApiToken(
    private val apiInterface: ApiInterface,
    private val getApiTokenRequest: GetApiTokenRequest,
    private val fragment: NewsFragment
) {
    /**
     * Exchanges the request for an API token. On success it stores the token, then loads the
     * categories, tags and news and reports the app version. On failure it shows the no-response
     * view.
     */
    suspend operator fun invoke() {
        try {

            val response = apiInterface.getApiToken(getApiTokenRequest)

            if (response.isSuccessful) {

                // The token is saved under "api_token" in "auth_data" and set on the fragment
                // before the calls below run.
                PreferenceHelper.customPrefs(
                    fragment.requireActivity(),
                    "auth_data"
                ).set("api_token", response.body()!!.api_token)
                fragment.apiToken = response.body()!!.api_token
                // Categories and tags were first asked for with the "null" placeholder and failed.
                fragment.newsViewModel.getAllCategories("Bearer ${fragment.apiToken}")
                fragment.newsViewModel.getAllTags("Bearer ${fragment.apiToken}")
                fragment.getTenLatestNews()
                // Build 36 and "1.0.36" must stay in step with the 36 checked in
                // NewsFragmentGetAppConfig.
                fragment.sendVersionAppOfClient(
                    VersionAppClientRequest(
                        36.toString(),
                        "1.0.36"
                    )
                )

            } else {

                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                Toast.makeText(fragment.requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                    .show()


            }

        } catch (e: Exception) {
            // The view may already be destroyed, so only touch it while the binding exists
            fragment._binding?.let {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                e.localizedMessage?.let { it1 -> Log.e("APP_LOG", it1) }
            } ?: run {
                // Without a binding there is no view to update, so the error is only logged.
                e.localizedMessage?.let { it1 -> Log.e("APP_LOG", it1) }
            }

        }
    }
}

/*
 * Reports the client's app version to the server from NewsFragment, and the outcome is only
 * logged. It prefixes the fragment's apiToken with "Bearer ", sends the request, and logs a
 * successful response, a failed one or a caught Exception under dev_tag, without rethrowing.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.util.Log
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientRequest

internal suspend fun NewsFragment.sendVersionAppOfClient(
    apiInterface: ApiInterface,
    versionAppClientRequest: VersionAppClientRequest
) {
    try {
        val token = "Bearer $apiToken"
        val response = apiInterface.sendVersionAppClient(token, versionAppClientRequest)
        if (response.isSuccessful) {
            Log.d(
                "dev_tag",
                "send version app successfully. response message: ${response.body()?.message}"
            )

        } else {
            Log.d(
                "dev_tag",
                "send version app failed. response message: ${response.body()?.message}"
            )
        }

    } catch (exception: Exception) {
        // localizedMessage can be null, so fixed fallback text is logged in that case.
        Log.d(
            "dev_tag", "send version app exception: ${
                exception.localizedMessage ?: "not exception found"
            }"
        )
    }
}

/*
 * Prepares the news screen after startup using stored preferences. It reads the saved userId. If
 * no api_token is stored, it asks the fragment to fetch one and returns early, which skips the
 * special-news load and the version report. Otherwise it loads the stored token, requests special
 * news and then sends the app's version to the server.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.util.Log
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.version_app_of_client.VersionAppClientRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

class NewsStartupTask(private val fragment: NewsFragment) {
    suspend fun run() {
        val prefs = PreferenceHelper.customPrefs(fragment.requireActivity(), "user_data")
        // The !! throws if userId was never saved, so this must run only after login has stored
        // it.
        fragment.userId = prefs.getString("userId", null)!!
        val prefsAuth = PreferenceHelper.customPrefs(fragment.requireActivity(), "auth_data")
        if (!prefsAuth.contains("api_token")) {
            // This is the literal text "null", not a Kotlin null.
            fragment.apiToken = "null"
            Log.d("DEV_LOG", "apiToken: ${fragment.apiToken}")
            Log.d("DEV_LOG", "end print apiToken")

            val getApiTokenRequest = GetApiTokenRequest(fragment.userId)
            fragment.getApiToken(getApiTokenRequest)
            // Returning here means this path never reaches sendVersionAppOfClient.
            return
        } else {
            fragment.apiToken = prefsAuth.getString("api_token", null)!!
            Log.d("DEV_LOG", "apiToken: <hidden>")
            Log.d("DEV_LOG", "end print apiToken")
            fragment.getSpecialNews()
        }

        val VERSION_CODE = 36
        val VERSION_NAME = "1.0.36"
        // Both values are sent as strings, here "36" and "1.0.36".
        val versionAppClientRequest = VersionAppClientRequest(VERSION_CODE.toString(), VERSION_NAME.toString())
        fragment.sendVersionAppOfClient(versionAppClientRequest)
    }
}

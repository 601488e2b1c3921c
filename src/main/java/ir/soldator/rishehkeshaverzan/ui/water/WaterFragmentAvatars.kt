/*
 * Fetches the avatar list through the API and shows two circular avatars on the water screen: the
 * user's, matched by userId, and the active farmer's, matched by currentFarmerCode. Each image is
 * loaded with Glide from its URL, or from a bundled drawable when the URL is blank or "0". A
 * successful non-empty response hides the loading and no-response panels and reveals the main
 * container. An HTTP failure shows the no-response panel and toasts the error body. A cancellation
 * message cancels the given scope, and any other exception is sent as an error report.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ir.soldator.rishehkeshaverzan.R.drawable
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun WaterFragment.loadAvatars(
    scope: CoroutineScope, ai: ApiInterface, avatars: AvatarsRequest
) {
    try {
        // Make the API call
        val response = ai.avatars(avatars)

        if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data

            // A null body or an empty list only toasts the server's status_message, leaving every
            // panel's visibility as it was, so the loading view stays up.
            if (data.isNullOrEmpty()) {
                Toast.makeText(requireActivity(), body?.status_message, Toast.LENGTH_LONG).show()
            } else {
                // Pick the avatars of the user and of the active farmer
                val modirAvatars =
                    data.firstOrNull { it.code_keshavarz == userId }?.avatar
                // currentFarmerCode is lateinit; while it is unset there is no active farmer avatar
                val activeFarmerCode = try {
                    currentFarmerCode
                } catch (e: UninitializedPropertyAccessException) {
                    null
                }
                // With no active farmer or no matching entry this falls back to "", which the
                // check below routes to the farmer drawable.
                val kashavarzAvatars = activeFarmerCode?.let { code ->
                    data.firstOrNull { it.code_keshavarz == code }?.avatar
                } ?: ""

                // Load the user's avatar
                if (!modirAvatars.isNullOrBlank() && modirAvatars != "0") {
                    // DiskCacheStrategy.NONE skips Glide's disk cache, so a changed picture behind
                    // the same URL is fetched again instead of served stale.
                    Glide.with(requireActivity()).load(modirAvatars)
                        .apply(
                            RequestOptions().circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(binding.containerFragment.avatar)
                } else {
                    Glide.with(requireActivity()).load(drawable.avatar_svg).apply(
                        RequestOptions().circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    ).into(binding.containerFragment.avatar)
                }

                // Load the active farmer's avatar
                if (!kashavarzAvatars.isNullOrBlank() && kashavarzAvatars != "0") {
                    Glide.with(requireActivity()).load(kashavarzAvatars)
                        .apply(
                            RequestOptions().circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(binding.containerFragment.avatarActiveFarmer)
                } else {
                    Glide.with(requireActivity()).load(drawable.ic_farmer).apply(
                        RequestOptions().circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                    ).into(binding.containerFragment.avatarActiveFarmer)
                }

                // Changing interface visibility after download
                binding.loading.containerLoading.visibility = View.GONE
                binding.notResponse.containerNoResponse.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
            }
        } else {
            // The response was not successful, update UI to display no response
            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            // errorBody().string() consumes the body and can be read only once; a missing body
            // becomes the text "null" through toString().
            val errorText = response.errorBody()?.string().toString()
            Toast.makeText(
                requireActivity(), errorText, Toast.LENGTH_LONG
            ).show()
            Log.d("APP_LOG", errorText)
        }
    } catch (e: Exception) {
        e.localizedMessage?.let {
            Log.e("APP_LOG", it)
            // Coroutine cancellation is recognised only by this message text; cancelling the scope
            // stops its other work, and no report is sent for it.
            if (it.contains("was cancelled")) {
                scope.cancel()
            } else {
                // The report text joins the message and the first stack frame's line number, for
                // example "timeout|57".
                val error = "$it|${e.stackTrace[0].lineNumber}"
                val errorReportRequest = ErrorReportRequest(ConstantsProject.GET_AVATARS_ERROR_CODE, error)
                sendErrorReport(errorReportRequest)
            }
        }
    }
}

/*
 * Fetches the farmers' avatars and loads the active farmer's avatar into a circular image view.
 * Once the list is non-empty, it hides the loading and no-response views and shows the content. An
 * empty or missing list only raises a toast with the server's status message. An HTTP error shows
 * the no-response view with the error text. Exceptions either cancel the scope or show the
 * no-response view, and an exception with no localized message changes nothing.
 */
package ir.soldator.rishehkeshaverzan.ui.water.current_circuit

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

suspend fun CoroutineScope.loadAvatars(
    apiInterface: ApiInterface,
    request: AvatarsRequest,
    fragment: CurrentCircuitFragment
) {
    try {
        val response = apiInterface.avatars(request)
        if (response.isSuccessful) {
            val data = response.body()?.data
            // In this branch the loading view stays as it was, and the toast text may be null.
            if (data == null || data.isEmpty()) {
                Toast.makeText(
                    fragment.requireActivity(),
                    response.body()?.status_message,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                val currentFarmerInfo = data.firstOrNull {
                    it.code_keshavarz == fragment.userId
                }
                val currentFarmerAvatar = currentFarmerInfo?.avatar

                // This is null when the fragment has no current farmer code or no entry matches
                // it; if codes repeat, the first match wins.
                val activeFarmerInfo = fragment.currentFarmerCode?.let {
                    data.firstOrNull {
                        it.code_keshavarz == fragment.currentFarmerCode
                    }
                }
                // The value is "" when there is no current farmer code, and null when the code has
                // no matching entry or avatar; both go to the placeholder below.
                val activeFarmerAvatar = when {
                    fragment.currentFarmerCode != null -> activeFarmerInfo?.avatar
                    else -> ""
                }

                // A blank or null value, or the literal "0", counts as no avatar, so the ic_farmer
                // drawable is shown instead.
                if (
                    activeFarmerAvatar.isNullOrBlank() || activeFarmerAvatar == "0"
                ) {
                    // Both branches crop to a circle and skip the disk cache, so every call loads
                    // the image again from its source.
                    Glide.with(fragment.requireActivity())
                        .load(R.drawable.ic_farmer)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(fragment.binding.containerFragment.avatarActiveFarmer)
                } else {
                    // The avatar string is passed to Glide as its load model.
                    Glide.with(fragment.requireActivity())
                        .load(activeFarmerAvatar)
                        .apply(
                            RequestOptions()
                                .circleCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                        )
                        .into(fragment.binding.containerFragment.avatarActiveFarmer)
                }


                // Only a non-empty list reaches this switch to the content view.
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.GONE
                fragment.binding.containerFragment.container.visibility = View.VISIBLE
            }

        } else {
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            // The error body is read once, and that same text is both toasted and logged; an empty
            // string is logged when it is null.
            val errorText = response.errorBody()?.string()
            Toast.makeText(fragment.requireActivity(), errorText, Toast.LENGTH_LONG).show()
            Log.d("DEV_LOG", errorText ?: "")
        }
    } catch (e: Exception) {
        // If localizedMessage is null, this whole block is skipped: nothing is logged and the
        // views keep their state.
        e.localizedMessage?.let {
            Log.e("Error Request", it)
            // Only the message text is checked here, unlike deleteFarmerFromCircuit, which also
            // tests for CancellationException.
            if (it.contains("was cancelled")) {
                // Cancels the receiving scope, which stops every other job running in it.
                cancel()
            } else {
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            }
        }
    }
}

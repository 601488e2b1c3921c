/*
 * Fetches the avatar list and shows the current user's avatar, switching between the loading,
 * content and no-response views. load() calls apiInterface.avatars once and ends in one of four
 * outcomes: empty data, data with a usable avatar or the default, an HTTP failure, or an
 * exception. The user's entry is the first whose code_keshavarz equals fragment.userId. Every
 * outcome hides the loading view, but only the two success cases show the content container.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.util.Log
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest

class AvatarsTask(
    private val apiInterface: ApiInterface,
    private val avatarsRequest: AvatarsRequest,
    private val fragment: ProfileFragment
) {
    suspend fun load() {
        try {
            val response = apiInterface.avatars(avatarsRequest)
            if (response.isSuccessful) {
                // A successful response with empty or null data toasts the server message and
                // shows the content with the layout's default avatar.
                if (response.body()?.data.isNullOrEmpty()) {
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.containerFragment.container.visibility = View.VISIBLE
                    Toast.makeText(
                        fragment.requireActivity(),
                        response.body()?.status_message,
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    // The non-null assertion holds because the isNullOrEmpty check above excluded
                    // a null body and null data.
                    val data = response.body()!!.data
                    // The default drawable is used when no entry matches, because find returns
                    // null and so the avatar is null. It is also used for a blank avatar or the
                    // value "0". Example: with entries for codes "12" and "34" and userId "34"
                    // whose avatar is "0", the default drawable is shown.
                    if (data.find { it.code_keshavarz == fragment.userId }
                            ?.avatar.isNullOrBlank() || data.find { it.code_keshavarz == fragment.userId }?.avatar == "0") {
                        // Disk caching is off, but memory caching stays on, unlike in the upload
                        // task.
                        Glide.with(fragment.requireActivity())
                            .load(R.drawable.avatar_svg)
                            .apply(
                                RequestOptions().circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                            )
                            .into(fragment.binding.containerFragment.profileImage)
                    } else {
                        // This find repeats the one above and returns the same entry, so url is
                        // non-blank here.
                        val url = data.find { it.code_keshavarz == fragment.userId }?.avatar
                        Glide.with(fragment.requireActivity())
                            .load(url)
                            .apply(
                                RequestOptions().circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                            )
                            .into(fragment.binding.containerFragment.profileImage)
                    }
                    // This branch also hides the no-response view.
                    fragment.binding.loading.containerLoading.visibility = View.GONE
                    fragment.binding.notResponse.containerNoResponse.visibility = View.GONE
                    fragment.binding.containerFragment.container.visibility = View.VISIBLE
                }

            } else {
                // The content container keeps its visibility; only the loading and no-response
                // views change.
                fragment.binding.loading.containerLoading.visibility = View.GONE
                fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
                // string() reads the error body for the toast.
                Toast.makeText(
                    fragment.requireActivity(),
                    response.errorBody()?.string(),
                    Toast.LENGTH_LONG
                ).show()
                // This logs the errorBody object itself, not the text read above.
                Log.d("NADIA_LOG", "${response.errorBody()}")
            }
        } catch (
            e: Exception
        ) {
            // The exception path matches the HTTP-failure path except that it shows no toast.
            fragment.binding.loading.containerLoading.visibility = View.GONE
            fragment.binding.notResponse.containerNoResponse.visibility = View.VISIBLE
            e.localizedMessage?.let {
                Log.e("NADIA_LOG", it)
            }
        }
    }
}

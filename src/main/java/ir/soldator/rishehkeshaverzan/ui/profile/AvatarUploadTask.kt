/*
 * Uploads a file as the user's avatar and shows the result on the profile screen. upload() sends
 * three multipart parts through apiInterface.uploadAvatar: the image under "image_file", plus the
 * fragment's userId and token as form text. On a 2xx response it toasts the server message, saves
 * the returned data under "avatar" in fragment.prefs and loads that data into the profile image.
 * Any exception, including requireActivity on a detached fragment, is only logged.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.util.Log
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class AvatarUploadTask(
    private val file: File,
    private val fragment: ProfileFragment,
    private val apiInterface: ApiInterface,
) {
    suspend fun upload() {
        try {
            // The media type is always "image/jpeg", whatever the file actually holds.
            val requestBody = file.asRequestBody("image/jpeg".toMediaType())
            val multipartBody =
                MultipartBody.Part.createFormData("image_file", file.name, requestBody)
            val requestUserId =
                fragment.userId.toRequestBody(MultipartBody.FORM)
            val requestToken =
                fragment.token.toRequestBody(MultipartBody.FORM)
            val response = apiInterface.uploadAvatar(
                multipartBody,
                requestUserId,
                requestToken
            )
            Log.d("nadiaTag", "$response")
            // isSuccessful means an HTTP 2xx code; each body field falls back to an empty string
            // when null.
            if (response.isSuccessful) {
                Log.d("nadiaTag", response.body()?.status_message ?: "")
                fragment.requireActivity().let { keshavarz ->
                    Toasty.success(
                        keshavarz, response.body()?.status_message
                            ?: "", Toast.LENGTH_LONG
                    ).show()
                }
                Log.d("nadiaTag", response.body()?.data ?: "")
                // The preference is written before the image loads, and a null data value is
                // stored as given.
                PreferenceHelper.set(fragment.prefs, "avatar", response.body()?.data)
                // Disk and memory caching are both off, so a new avatar served at the same URL is
                // fetched again rather than shown from cache.
                Glide.with(fragment.requireActivity())
                    .load(response.body()?.data)
                    .apply(
                        RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                    )
                    .into(fragment.binding.containerFragment.profileImage);
            } else {
                // A non-2xx response gets an error toast with the body's status_message, or empty
                // text.
                fragment.requireActivity().let { keshavarz ->
                    Toasty.error(
                        keshavarz, response.body()?.status_message
                            ?: "", Toast.LENGTH_LONG
                    ).show()
                }
            }
        } catch (
            e: Exception
        ) {
            // A null message means nothing is logged; the UI stays as it was.
            e.localizedMessage?.let { Log.e("nadiaTag", it)
            }
        }
    }
}

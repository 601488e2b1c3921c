/*
 * Sends a profile edit and reacts to the Boolean data flag in the server's reply. When the flag is
 * true, family, codemeli and fathername are saved into prefs under fullName, nationalCode and
 * fatherName. A success toast follows and the fragment is refreshed. When the flag is false or
 * null, the form comes back with the server's status message. An HTTP error toasts the error body
 * and restores the form, while an exception switches to the no-response view.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.util.Log
import android.view.View
import android.widget.Toast
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.profileEdit.ProfileEditRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

internal suspend fun ProfileFragment.sendProfileEdit(
    apiInterface: ApiInterface,
    profileEditRequest: ProfileEditRequest
) {
    try {
        val response = apiInterface.editProfile(profileEditRequest)
        if (response.isSuccessful) {
            Log.d("APP_LOG", response.body().toString())
            // Null data toasts the server's status message and shows the form again.
            if (response.body()?.data == null) {
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
                Toast.makeText(
                    requireActivity(),
                    response.body()?.status_message,
                    Toast.LENGTH_LONG
                ).show()
            } else {
                // Reaching the else branch means both the body and data are non-null, so the !!
                // calls in this block do not throw.
                if (response.body()!!.data) {
                    // Only these three request fields are saved locally, and the request's family
                    // value is stored under the fullName key.
                    PreferenceHelper.set(
                        prefs,
                        "fullName",
                        profileEditRequest.family
                    )
                    PreferenceHelper.set(
                        prefs,
                        "nationalCode",
                        profileEditRequest.codemeli
                    )
                    PreferenceHelper.set(
                        prefs,
                        "fatherName",
                        profileEditRequest.fathername
                    )
                    Toasty.success(
                        requireActivity(),
                        "ویرایش پروفایل با موفقیت انجام شد",
                        Toast.LENGTH_LONG
                    ).show()
                    // Unlike the failure paths, this branch leaves the loading and container
                    // visibility as they are.
                    refreshCurrentFragment()
                } else {
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.containerFragment.container.visibility = View.VISIBLE
                    Toasty.error(
                        requireActivity(),
                        response.body()!!.status_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        } else {
            Toasty.error(
                requireActivity(),
                response.errorBody()?.string().orEmpty(),
                Toast.LENGTH_LONG
            ).show()
            binding.loading.containerLoading.visibility = View.GONE
            binding.containerFragment.container.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        // Here the no-response view is shown instead of the form, so the user cannot edit again
        // until the screen is reloaded.
        binding.loading.containerLoading.visibility = View.GONE
        binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        e.localizedMessage?.let { Log.e("APP_LOG", it) }
    }
}

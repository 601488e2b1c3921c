/*
 * Fetches the app configuration with the fragment's bearer token and reacts to the outcome. When
 * the server's version code is above 36, it shows a persistent custom snackbar with a download
 * button. A 401 response sends the user to LoginActivity and closes this activity. Other failures
 * only produce a toast or a log entry.
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface

class NewsFragmentGetAppConfig(
    private val apiInterface: ApiInterface,
    private val fragment: NewsFragment
) {
    suspend operator fun invoke() {
        try {

            val response = apiInterface.getAppConfig("Bearer " + fragment.apiToken)
            if (response.isSuccessful) {
                Log.d("APP_LOG", "${response.body()}")


                // A successful response without data is treated as a server message: that message
                // is shown, and no version check runs.
                if (response.body()?.data == null) {


                    Toast.makeText(
                        fragment.requireActivity(),
                        response.body()?.message,
                        Toast.LENGTH_LONG
                    ).show()
                    return

                }

                // A newer version than this build is published on the server
                if (36 < response.body()!!.data!!.version_code.toInt()) {
                    // With empty text and indefinite length, the snackbar stays until the download
                    // button dismisses it, and the inflated custom view carries the content.
                    val snackBar = Snackbar.make(
                        fragment.binding.containerFragment.container,
                        "",
                        Snackbar.LENGTH_INDEFINITE
                    )
                    val customSnackView: View =
                        fragment.layoutInflater.inflate(R.layout.custom_snackbar_view, null)
                    // A transparent background and zero padding let the custom view fill the
                    // snackbar without its default frame.
                    snackBar.view.setBackgroundColor(Color.TRANSPARENT)
                    val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
                    snackBarLayout.setPadding(0, 0, 0, 0)
                    val gotoWebsiteButton: Button = customSnackView.findViewById(R.id.gotoWebsiteButton)
                    // Opens the download address through ACTION_VIEW, confirms with a toast, then
                    // hides the snackbar.
                    gotoWebsiteButton.setOnClickListener {
                        fragment.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://vendor.example/dl/app.apk")
                            )
                        )
                        Toasty.success(fragment.requireActivity(), "نسخه ی جدید در حال دانلود است.", Toast.LENGTH_SHORT)
                            .show()
                        snackBar.dismiss()
                    }
                    // Index 0 places the custom view before the snackbar's own children.
                    snackBarLayout.addView(customSnackView, 0)
                    snackBar.show()
                }


            } else if (response.code() == 401) {
                Toasty.error(
                    fragment.requireActivity(),
                    "احراز هویت منقضی شده است، لطفاً مجدداً وارد نرم افزار شوید.",
                    Toast.LENGTH_LONG
                ).show()
                // Finishing the activity after starting the login screen keeps back navigation
                // from returning to expired content.
                fragment.requireActivity().startActivity(
                    Intent(
                        fragment.requireActivity(),
                        LoginActivity::class.java
                    )
                )
                fragment.requireActivity().finish()
            } else {
                Toast.makeText(fragment.requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                    .show()
            }

        } catch (e: Exception) {
            // Network and parsing errors are only logged, including a version_code that toInt
            // cannot parse.
            e.localizedMessage?.let { Log.e("APP_LOG", it) }

        }
    }
}

/*
 * Asks the server for the app config, sending apiToken as the Bearer header, so the token must be
 * set first. A successful response with data compares its version code with a fixed threshold and
 * may show an update snackbar. A successful response without data shows the server's message. A
 * 401 sends the user to LoginActivity, other failures toast the error body, and exceptions are
 * only logged.
 */
package ir.soldator.rishehkeshaverzan.ui.news.news_of_each_category

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.widget.Button
import android.widget.Toast

import com.google.android.material.snackbar.Snackbar

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface

suspend fun NewsOfEachCategoryFragment.fetchAppConfig(apiInterface: ApiInterface) {
    try {

        val response = apiInterface.getAppConfig("Bearer $apiToken")

        if (response.isSuccessful) {

            Log.d("ELIAS_LOG",response.body().toString())

            if (response.body()?.data != null){
                // toInt throws on a non-numeric version_code, and the catch only logs it; "37"
                // shows the snackbar, while "36" shows nothing.
                val latestVersion = response.body()!!.data.version_code.toInt()
                // Offer the update when the server reports a version code above 36
                if (36 < latestVersion) {

                    // LENGTH_INDEFINITE keeps the snackbar on screen until the button's click
                    // handler dismisses it. Its text is empty because the custom view supplies the
                    // content.
                    val snackbar = Snackbar.make(binding.containerFragment.container, "", Snackbar.LENGTH_INDEFINITE)

                    val customView = layoutInflater.inflate(R.layout.custom_snackbar_view, null)
                    // The transparent background and zero padding let the inflated view fill the
                    // snackbar without its default styling.
                    snackbar.view.setBackgroundColor(Color.TRANSPARENT)
                    val layout = snackbar.view as Snackbar.SnackbarLayout
                    layout.setPadding(0, 0, 0, 0)
                    val button = customView.findViewById<Button>(R.id.gotoWebsiteButton)
                    button.setOnClickListener {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://downloads.example/dl/app.apk")))
                        Toasty.success(requireActivity(), "نسخه ی جدید در حال دانلود است.", Toast.LENGTH_SHORT).show()
                        snackbar.dismiss()
                    }
                    layout.addView(customView, 0)
                    snackbar.show()
                }
            }else{
                Toast.makeText(requireActivity(), response.body()?.message, Toast.LENGTH_LONG).show()
            }
        }else {

            if (response.code() == 401){

                Toasty.error(requireActivity(), "احراز هویت منقضی شده است، لطفاً مجدداً وارد نرم افزار شوید.", Toast.LENGTH_LONG).show()
                requireActivity().apply {
                    startActivity(Intent(this, LoginActivity::class.java))
                    // Finishing the current activity stops the back button from returning to a
                    // screen whose token was rejected.
                    finish()
                }

            } else {
                // Error response
                Toast.makeText(requireActivity(), response.errorBody()?.string(), Toast.LENGTH_LONG).show()

            }
        }

    } catch (e: Exception) {
        // Handle exceptions
        e.localizedMessage?.let { Log.e("ELIAS_LOG", it) }
    }
}

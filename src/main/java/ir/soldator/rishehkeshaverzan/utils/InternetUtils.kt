package ir.soldator.rishehkeshaverzan.utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.NoInternetDialogFragment

/**
 * One dialog per instance. Pressing its button re-checks connectivity, and the dialog stays open
 * until a connection is found.
 */
class InternetUtils(activity: Activity) {

    private val listener =
        View.OnClickListener {
            Log.d("ELIAS_LOG", "clicked check")
            checkAgain(activity)
        }

    /**
     * Must stay below listener, because property initializers run in order. The same fragment is
     * reused by every show and dismiss call.
     */
    private val noInternetDialog: NoInternetDialogFragment = NoInternetDialogFragment(listener)

    fun showDialogIfNotInternet(activity: AppCompatActivity) {
        // Passes the activity given here, not the one from the constructor, so the dialog attaches
        // to that activity's fragment manager.
        if (checkForInternet(activity).not()) {
            noInternetDialog.show(activity.supportFragmentManager, "no internet dialog fragment")
        }
    }

    /**
     * When still offline the dialog is left up, so the user can press again.
     */
    private fun checkAgain(activity: Activity) {
        if (checkForInternet(activity)) {
            noInternetDialog.dismiss()
        }
    }

    fun checkForInternet(context: Context): Boolean {
        // get the connectivity manager service
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // if the android version is equal to M
        // or greater we need to use the
        // NetworkCapabilities to check what type of
        // network has the internet connection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Returns a Network object corresponding to
            // the currently active default data network.
            val network = connectivityManager.activeNetwork ?: return false

            // Representation of the capabilities of an active network.
            val activeNetwork =
                connectivityManager.getNetworkCapabilities(network) ?: return false

            // Only Wi-Fi or cellular transports count as online. Any other transport, such as
            // Ethernet, returns false.
            when {
                // Indicates this network uses a Wi-Fi transport,
                // or WiFi has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

                // Indicates this network uses a Cellular transport. or
                // Cellular has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

                else -> false
            }
        } else {
            // if the android version is below M
            @Suppress("DEPRECATION") val networkInfo =
                connectivityManager.activeNetworkInfo ?: return false
            @Suppress("DEPRECATION")
            return networkInfo.isConnected
        }
    }
}

package ir.soldator.rishehkeshaverzan.ui.custom_widgets

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import ir.soldator.rishehkeshaverzan.databinding.LoadingDialogBinding

/**
 * A modal progress dialog that back and outside taps don't close. Showing it while it shows does
 * nothing; both calls may come from a worker thread.
 */
class LoadingDialog(private val activity: Activity) {

    private var dialog: AlertDialog? = null

    fun showLoadingDialog() = activity.runOnUiThread {
        if (dialog?.isShowing != true) {
            dialog = AlertDialog.Builder(activity)
                .setView(LoadingDialogBinding.inflate(activity.layoutInflater).root)
                .setCancelable(false)
                .show()
        }
    }

    fun dismissLoadingDialog() = activity.runOnUiThread {
        dialog?.takeIf { it.isShowing }?.dismiss()
    }
}

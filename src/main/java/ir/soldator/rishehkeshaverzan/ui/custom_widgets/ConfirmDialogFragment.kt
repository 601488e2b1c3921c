package ir.soldator.rishehkeshaverzan.ui.custom_widgets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * Posts under "requestKey" with "bundleKey": txtResult on the positive button, "CANCEL" on the
 * negative. Closing by back or outside tap posts nothing, so listeners must not wait for a result.
 */
class ConfirmDialogFragment() : DialogFragment() {
    // The message and result live in the arguments, which survive the fragment's re-creation by
    // the system through this no-argument constructor.
    constructor(message: String, txtResult: String = "OK") : this() {
        arguments = bundleOf("message" to message, "txtResult" to txtResult)
    }

    private val message get() = requireArguments().getString("message")
    private val txtResult get() = requireArguments().getString("txtResult")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return requireContext().let {
            val builder = AlertDialog.Builder(it)
            builder.setMessage(message)
                .setPositiveButton("بله")
                { dialog, id ->
                    // User clicked OK button
                    setFragmentResult(
                        "requestKey",
                        bundleOf("bundleKey" to txtResult)
                    )
                }
                .setNegativeButton("خیر") { dialog, id ->
                    // User cancelled the dialog
                    setFragmentResult(
                        "requestKey",
                        bundleOf("bundleKey" to "CANCEL")
                    )
                }

            // Create the AlertDialog object and return it
            builder.create()

        }
    }
}

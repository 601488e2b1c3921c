/*
 * Lets the user edit a farmer's watering time for one circuit. It turns the hour and minute fields
 * into a number of minutes and sends it, with the circuit code, farmer id and token, through the
 * Retrofit API inside a lifecycle coroutine. A loading dialog is shown on submit and dismissed on
 * every outcome. An accepted edit posts "SUBMIT_EDIT" under "requestKey"; other outcomes show the
 * server or error message. onCreateDialog must run before any request, since it sets up the
 * binding, loading dialog and snackbar anchor.
 */
package ir.soldator.rishehkeshaverzan.ui.custom_widgets

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.editWateringTime.EditWateringTimeRequest
import ir.soldator.rishehkeshaverzan.databinding.EditWateringTimeDialogBinding
import saman.zamani.persiandate.PersianDateFormat

class EditWateringTimeDialog() : DialogFragment() {
    // The codes and token live in the arguments, which survive the fragment's re-creation by the
    // system through this no-argument constructor; the activity is always the current host.
    constructor(activity: Activity, circuitCode: String, farmerId: String, token: String) : this() {
        // These keys are read back by the getters below on every access.
        arguments = bundleOf("circuitCode" to circuitCode, "farmerId" to farmerId, "token" to token)
    }

    val activity: Activity get() = requireActivity()
    /**
     * A missing key makes the non-null assertion throw when the getter is read.
     */
    private val circuitCode get() = requireArguments().getString("circuitCode")!!
    private val farmerId get() = requireArguments().getString("farmerId")!!
    val token get() = requireArguments().getString("token")!!

    private lateinit var binding: EditWateringTimeDialogBinding
    internal lateinit var contextView: ConstraintLayout
    lateinit var dialog: AlertDialog
    internal lateinit var loadingDialog: LoadingDialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EditWateringTimeDialogBinding.inflate(LayoutInflater.from(context))
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
        builder.setView(binding.root)
        loadingDialog = LoadingDialog(requireActivity())
        // The host's container view anchors the Snackbar, so the message can outlive this dialog.
        // The cast requires the host to be MainActivity.
        contextView = (activity as MainActivity).findViewById(R.id.container)

        binding.btnSubmit.setOnClickListener {
            loadingDialog.showLoadingDialog()
            // Watering duration in minutes from the hour and minute fields
            val duration = if (binding.hour.text.toString() == "")
                binding.min.text.toString()

            else if (binding.min.text.toString() == "")
                (binding.hour.text.toString().toInt() * 60).toString()

            else
                (binding.hour.text.toString().toInt() * 60 + binding.min.text.toString()
                    .toInt()).toString()

            // Duration travels as a string, together with the codes and token held in the
            // arguments.
            editWateringTime(
                EditWateringTimeRequest(
                    circuitCode, farmerId, token, duration
                )
            )
        }

        binding.btnCancel.setOnClickListener { dismiss() }
        // A transparent window background leaves only the inflated layout visible.
        return builder.create().apply {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun editWateringTime(editWateringTimeRequest: EditWateringTimeRequest) {
        // A new service proxy is created from the shared Retrofit client for each submit.
        val ai = RetrofitClient.getInstance().create(ApiInterface::class.java)

        // The coroutine belongs to the fragment's lifecycle and is cancelled when that lifecycle
        // is destroyed, which is why cancellation is filtered out below.
        lifecycleScope.launchWhenCreated {
            try {
                val response = ai.editWateringTime(editWateringTimeRequest)
                if (response.isSuccessful) {
                    Log.d("DEBUG_LOG", response.body().toString())

                    // A successful response with no data flag carries only a status message. It is
                    // shown on the host's container with no timeout, because this dialog closes
                    // right after.
                    if (response.body()?.data == null) {
                        Snackbar.make(
                            contextView,
                            response.body()?.status_message!!,
                            Snackbar.LENGTH_INDEFINITE
                        ).setAction("باشه", null)
                            .show()
                        dismiss()
                        loadingDialog.dismissLoadingDialog()

                    } else {
                        val desiredDateFormat = PersianDateFormat("Y/m/d  H:i")
                        val desiredDateFormat2 = PersianDateFormat("Y/m/d")
                        val desiredDateFormat3 = PersianDateFormat("H:i")

                        // A true flag means the edit was accepted. The listener registered under
                        // "requestKey" receives "SUBMIT_EDIT" so it can react to the change.
                        if (response.body()!!.data) {
                            setFragmentResult(
                                "requestKey",
                                bundleOf("bundleKey" to "SUBMIT_EDIT")
                            )
                            Toasty.success(
                                requireActivity(),
                                "ویرایش زمان آبیاری کشاورز با موفقیت انجام شد",
                                Toast.LENGTH_LONG
                            ).show()
                            dismiss()
                            loadingDialog.dismissLoadingDialog()


                        } else {
                            // A false flag shows the server's status message as an error toast.
                            Toasty.error(requireActivity(), response.body()?.status_message!!)
                                .show()
                            dismiss()
                            loadingDialog.dismissLoadingDialog()
                        }
                    }

                } else {
                    // On a non-2xx response, the raw error body text is shown to the user.
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(
                        requireActivity(),
                        response.errorBody()?.string().toString(),
                        Toast.LENGTH_LONG
                    ).show()
                    Log.d("DEBUG_LOG", response.errorBody().toString())
                    loadingDialog.dismissLoadingDialog()
                    dismiss()
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
                // A cancellation caused by the lifecycle ending is only logged. Any other
                // exception is also shown in an error toast.
                if (e !is java.util.concurrent.CancellationException) {
                    Toasty.error(activity, e.localizedMessage ?: e.toString()).show()
                }
            }
        }
    }
}

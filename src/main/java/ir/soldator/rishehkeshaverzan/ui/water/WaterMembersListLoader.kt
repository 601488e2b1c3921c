/*
 * Fetches the member's well list with apiInterface.membersList and turns the result into the state
 * of the given WaterFragment: which view is shown, which well is selected and what loads next. A
 * null data field leads to the no-access view, which has an intro video and a phone-number form;
 * submitting the form passes the number to sendPhoneForAccess on an IO coroutine. A non-empty list
 * picks a well, saves its code in the "deep_well_data" preferences, shows its name and either the
 * stop or the activity panel, and then asks the fragment for that well's circuits. An empty list,
 * an error status or an exception hides the loader and shows the no-response view, and exceptions
 * are also reported through sendErrorReport unless the message says the call was cancelled.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import androidx.core.view.isVisible
import ir.soldator.rishehkeshaverzan.ConstantsProject
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.deep_well.circuits_list_of_deep_well.CircuitsListOfDeepWellRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.laravel_section.error_report.ErrorReportRequest
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper.set
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Writes straight into the fragment's public fields and binding. Nothing is cached between calls,
 * so each call to load sends the request again.
 */
class WaterMembersListLoader(
    private val apiInterface: ApiInterface,
    private val membersListRequest: MembersListRequest,
    private val fragment: WaterFragment
) {
    /**
     * The scope is used only to cancel it after a cancellation failure. The view updates here need
     * the caller to run this on the main thread.
     */
    suspend fun load(scope: CoroutineScope) {
        try {
            // Suspends until the response arrives. A network failure comes out as an exception,
            // which the catch block below handles, not as an unsuccessful response.
            val response = apiInterface.membersList(membersListRequest)
            if (response.isSuccessful) {
                Log.d("APP_LOG", "${response.body()}")
                if (response.body()?.data == null) {
                    // No well is linked to this member: show the intro video and the request form
                    fragment.playerView = fragment.binding.notAccess.playerView
                    // Both fields point at the no-access player, so later calls that go through
                    // currentPlayer act on that view.
                    fragment.currentPlayer = fragment.playerView
                    fragment.setFullScreenListener()

                    fragment.videoUrl =
                        Uri.parse("https://media.example/content/sys-file/mirab_film.mp4")

                    fragment.initPlayer()
                    // The ?. call skips the resume when currentPlayer is null.
                    fragment.currentPlayer?.onResume()

                    fragment.binding.loading.containerLoading.isVisible = false
                    fragment.binding.notAccess.containerNoResponse.isVisible = true

                    // Validation runs again on every tap, so an earlier error stays on the layout
                    // until a later tap replaces it or starts the request.
                    fragment.binding.notAccess.btnSubmitRequest.setOnClickListener {
                        // The font is loaded from assets on every tap. It is applied through a
                        // TypefaceSpan across the whole message, so the error text uses the same
                        // font.
                        val fontNormal = Typeface.createFromAsset(
                            fragment.requireActivity().assets,
                            "iransansx_fanum_regular.ttf"
                        )
                        val phoneNumber = "${fragment.binding.notAccess.phoneNumber.text}"
                        if (TextUtils.isEmpty(phoneNumber)) {
                            val str: CharSequence = "شماره تماس خود را وارد کنید"
                            val ss1 = SpannableString(str)
                            ss1.setSpan(
                                TypefaceSpan(fontNormal),
                                0,
                                ss1.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            fragment.binding.notAccess.phoneNumberLayout.error = ss1
                        } else if (phoneNumber.length < 11) {
                            val str: CharSequence = "شماره تماس نامعتبر است، در صورت ثبت شماره ثابت، کد استان را نیز وارد کنید"
                            val ss1 = SpannableString(str)
                            ss1.setSpan(
                                TypefaceSpan(fontNormal),
                                0,
                                ss1.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            fragment.binding.notAccess.phoneNumberLayout.error = ss1
                        } else {
                            // The button animation starts before the request. The request runs on
                            // GlobalScope with the IO dispatcher, so it is not tied to the
                            // fragment's lifecycle.
                            fragment.binding.notAccess.btnSubmitRequest.startAnimation()
                            GlobalScope.launch(Dispatchers.IO) {
                                sendPhoneForAccess(fragment, phoneNumber)
                            }
                        }
                    }
                } else {
                    when {
                        // A non-empty list sets up the well; a non-null empty list shows the
                        // no-response view.
                        response.body()!!.data.isNotEmpty() -> {
                            // This preferences file keeps the selected wellCode between runs, so
                            // the same well is chosen again next time.
                            val sharedPreferences: SharedPreferences =
                                PreferenceHelper.customPrefs(
                                    fragment.requireActivity(),
                                    "deep_well_data"
                                )
                            if (sharedPreferences.getString(
                                    "wellCode",
                                    null
                                ) != null
                            ) {
                                // Reuse the previously selected well
                                fragment.wellCode =
                                    sharedPreferences.getString("wellCode", null)!!
                                // If the stored code matches no well in the response, the first
                                // well is taken and remembered instead.
                                fragment.wellData = response.body()!!.data.firstOrNull {
                                    // Example: if the stored code is "A" and the response holds
                                    // wells "B" and "C", no match is found and well "B" is used.
                                    it.codechah == fragment.wellCode
                                } ?: response.body()!!.data[0]
                                // Taking the code back from wellData keeps wellCode and the stored
                                // preference in step with the chosen well, even after the fallback
                                // to the first entry.
                                fragment.wellCode = fragment.wellData.codechah
                                sharedPreferences["wellCode"] = fragment.wellCode

                                fragment.binding.containerFragment.nameWell.text =
                                    fragment.wellData.name_chah
                                // Only the exact value "stop" shows the stop panel. Every other
                                // value shows the activity panel.
                                when (fragment.wellData.vazeyat_koli_chah) {
                                    "stop" -> {
                                        fragment.binding.containerFragment.containerActivityWell.isVisible =
                                            false
                                        fragment.binding.containerFragment.containerStopWell.isVisible =
                                            true
                                    }
                                    else -> {
                                        fragment.binding.containerFragment.containerActivityWell.isVisible =
                                            true
                                        fragment.binding.containerFragment.containerStopWell.isVisible =
                                            false
                                    }
                                }
                            } else {
                                // No well selected yet: take the first one and remember it
                                fragment.wellData = response.body()!!.data[0]

                                fragment.binding.containerFragment.nameWell.text =
                                    fragment.wellData.name_chah

                                fragment.wellCode = fragment.wellData.codechah

                                sharedPreferences["wellCode"] = fragment.wellCode

                                when (fragment.wellData.vazeyat_koli_chah) {
                                    "stop" -> {
                                        fragment.binding.containerFragment.containerActivityWell.isVisible =
                                            false
                                        fragment.binding.containerFragment.containerStopWell.isVisible =
                                            true
                                    }
                                    else -> {
                                        fragment.binding.containerFragment.containerActivityWell.isVisible =
                                            true
                                        fragment.binding.containerFragment.containerStopWell.isVisible =
                                            false
                                    }
                                }
                            }

                            // The circuits request is built only after wellCode is settled, so it
                            // always targets the well now on screen, paired with the fragment's
                            // token.
                            val circuitsListOfDeepWellRequest =
                                CircuitsListOfDeepWellRequest(fragment.wellCode, fragment.token)
                            fragment.getCircuitsListOfDeepWell(circuitsListOfDeepWellRequest)
                        }
                        else -> {
                            // Reached when data is present but empty.
                            fragment.binding.loading.containerLoading.isVisible = false
                            fragment.binding.notResponse.containerNoResponse.isVisible = true
                        }
                    }
                }
            } else {
                // A non-success status hides the loader and shows the no-response view; the toast
                // shows the error body's text.
                fragment.binding.loading.containerLoading.isVisible = false
                fragment.binding.notResponse.containerNoResponse.isVisible = true
                // string() reads the whole error body. When errorBody() is null, the template
                // turns it into the text "null".
                Toast.makeText(
                    fragment.requireActivity(),
                    "${response.errorBody()?.string()}",
                    Toast.LENGTH_LONG
                ).show()
            }
        } catch (e: Exception) {
            // An exception with a null localized message is logged and reported by its class name.
            (e.localizedMessage ?: e.toString()).let { it ->
                Log.e("APP_LOG", it)
                when {
                    // Cancellation is detected from the message wording, not from the exception
                    // type. Cancelling the caller's scope also stops any other coroutines running
                    // in it.
                    it.contains("was cancelled") -> {
                        scope.cancel()
                    }
                    else -> {
                        fragment.binding.loading.containerLoading.isVisible = false
                        fragment.binding.notResponse.containerNoResponse.isVisible = true
                        val errorMessage = "$it|${e.stackTrace[0].lineNumber}"
                        val errorReportRequest =
                            ErrorReportRequest(ConstantsProject.GET_MEMBERS_LIST_ERROR_CODE, errorMessage)
                        fragment.sendErrorReport(errorReportRequest)
                    }
                }
            }
        }
    }
}

/*
 * Collects a farmer's mobile number, full name and an hours/minutes watering time, then validates
 * them. When they pass, it sends them to the server to add the farmer to a deep well, together
 * with the stored token and the well code from the fragment arguments. onCreateView reads the
 * preferences and arguments and wires the button, whose handler calls addFarmerToWell. That method
 * reports the server's answer through toasts and clears the form on success. The loading dialog is
 * shown before the request, and each outcome in addFarmerToWell dismisses it, including an
 * exception.
 */
package ir.soldator.rishehkeshaverzan.ui.water.add_farmer_system_well

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.deep_well.addUserToDeepWell.AddUserToDeepWellRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentAddFarmerSystemWellBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan
import kotlinx.coroutines.CancellationException

class AddFarmerSystemWellFragment : Fragment() {

    private var _binding: FragmentAddFarmerSystemWellBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the !! on a null backing field.
     */
    val binding get() = _binding!!
    private lateinit var viewModel: AddFarmerSystemWellViewModel
    lateinit var loadingDialog: LoadingDialog
    private lateinit var contextView: ConstraintLayout
    /**
     * token, userId and wellCode are set in onCreateView; if the preference or argument is absent,
     * the !! there makes view creation throw.
     */
    private lateinit var token: String
    private lateinit var userId: String
    private lateinit var wellCode: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel = ViewModelProvider(this).get(AddFarmerSystemWellViewModel::class.java)
        _binding = FragmentAddFarmerSystemWellBinding.inflate(inflater, container, false)
        val root: View = binding.root
        val prefs = PreferenceHelper.customPrefs(requireActivity(), "user_data")
        token = prefs.getString("token", null)!!
        userId = prefs.getString("userId", null)!!
        wellCode = arguments?.getString("wellCode")!!
        loadingDialog = LoadingDialog(requireActivity())
        // Loaded once per view and wrapped in a TypefaceSpan on every field error, so error texts
        // render in this font.
        val iranSansTypeface =
            Typeface.createFromAsset(requireActivity().assets, "iransansx_fanum_regular.ttf")
        // The casts require the host activity to be MainActivity; otherwise they throw
        // ClassCastException.
        contextView = (activity as MainActivity).findViewById(R.id.container)
        (activity as MainActivity).goneIconToolbar()
        binding.btnAddFarmer.setOnClickListener {
            val farmerMobileNumber = binding.mobileNumber.text.toString()
            val farmerFullName = binding.fullName.text.toString()
            val hour = binding.hour.text.toString()
            // Example for the time computed below: hour "2", minute "15" gives "135"; hour "1",
            // minute "" gives "60"; hour "" passes the minute text through unchanged, even if it
            // is empty.
            val minute = binding.min.text.toString()
            // total watering time in minutes
            val timeOfWater =
                if (hour == "") binding.min.text.toString()
                else if (minute == "") (hour.toInt() * 60).toString()
                else (hour.toInt() * 60 + minute.toInt()).toString()

            // Checks run in order: empty mobile, then a mobile shorter than 11 characters, then an
            // empty name. Only the first failure gets an error, and the request is sent only when
            // all checks pass.
            if (TextUtils.isEmpty(farmerMobileNumber)) {
                val str = "شماره موبایل کشاورز را وارد کنید"
                val ss1 = SpannableString(str)
                ss1.setSpan(TypefaceSpan(iranSansTypeface), 0, ss1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.layoutMobileNumber.error = ss1
            } else if (farmerMobileNumber.length < 11) {
                val str = "شماره موبایل کشاورز نامعتبر است"
                val ss1 = SpannableString(str)
                ss1.setSpan(TypefaceSpan(iranSansTypeface), 0, ss1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.layoutMobileNumber.error = ss1
            } else {
                // The mobile error is cleared only once the number passes. The name field's error
                // is never reset here.
                binding.layoutMobileNumber.error = ""
                if (TextUtils.isEmpty(farmerFullName)) {
                    val str = "نام و نام خانوادگی کشاورز را وارد کنید"
                    val ss1 = SpannableString(str)
                    ss1.setSpan(TypefaceSpan(iranSansTypeface), 0, ss1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.layoutFullName.error = ss1
                } else {
                    // Shown before the request starts; addFarmerToWell dismisses it on each
                    // outcome.
                    loadingDialog.showLoadingDialog()
                    addFarmerToWell(
                        AddUserToDeepWellRequest(
                            codechah = wellCode,
                            mobile = farmerMobileNumber,
                            family = farmerFullName,
                            meghdareab = timeOfWater,
                            token = token,
                        )
                    )
                }

            }

        }

        return root
    }

    private fun addFarmerToWell(addUserToDeepWellRequest: AddUserToDeepWellRequest) {
        // Builds a fresh service from the shared Retrofit instance on every submission.
        val api = RetrofitClient.getInstance().create(ApiInterface::class.java)

        // Runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {

                val response = api.addFarmerToDeepWell(addUserToDeepWellRequest)

                if (response.isSuccessful) {
                    Log.d("APP_LOG", "${response.body()}")
                    // A null data field is treated as failure, and the server's status_message is
                    // shown.
                    if (response.body()?.data == null) {
                        Toasty.error(
                            requireActivity(),
                            response.body()?.status_message!!
                        ).show()
                        loadingDialog.dismissLoadingDialog()
                        return@launchWhenCreated
                    }


                    // data is a Boolean: true means the farmer was added. All four inputs are then
                    // emptied so another farmer can be entered.
                    if (response.body()!!.data) {
                        Toasty.success(
                            requireActivity(),
                            "کشاورز به چاه موتور اضافه شد"
                        ).show()
                        binding.mobileNumber.setText("")
                        binding.fullName.setText("")
                        binding.hour.setText("")
                        binding.min.setText("")
                        loadingDialog.dismissLoadingDialog()


                    } else {
                        Toasty.error(
                            requireActivity(),
                            response.body()?.status_message!!
                        ).show()
                        loadingDialog.dismissLoadingDialog()
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    // For a non-2xx response, the raw error body text is shown in a long toast.
                    Toasty.error(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()
                    Log.d("APP_LOG", "${response.errorBody()}")
                    loadingDialog.dismissLoadingDialog()
                }


            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let {
                    // A CancellationException, raised when the lifecycle scope is cancelled, is
                    // only logged; other exceptions are also shown as a toast. Nothing is logged
                    // or shown when the message is null.
                    if (e !is CancellationException) Toasty.error(requireActivity(), it).show()
                    Log.e("Error Request", it)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; binding must not be read
        // after this.
        _binding = null
    }
}

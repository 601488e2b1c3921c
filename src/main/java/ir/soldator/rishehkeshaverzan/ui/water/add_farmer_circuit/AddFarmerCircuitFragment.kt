/*
 * Collects a farmer's mobile number, full name and an hour/minute amount, validates them, and
 * sends one add-farmer request. The request carries the stored token and the well and circuit
 * codes from the fragment arguments. onCreateView reads preferences and arguments and wires the
 * button. The click handler validates the input, shows the loading dialog and passes a request to
 * addFarmerToCircuit, which dismisses the dialog on every outcome.
 */
package ir.soldator.rishehkeshaverzan.ui.water.add_farmer_circuit

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.addFarmerToCircuit.AddFarmerToCircuitRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentAddFarmerCircuitBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan

import saman.zamani.persiandate.PersianDateFormat

class AddFarmerCircuitFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so binding must not be read outside
     * that window.
     */
    private var _binding: FragmentAddFarmerCircuitBinding? = null
    private val binding get() = _binding!!
    private lateinit var token: String
    private lateinit var userId: String
    private lateinit var viewModel: AddFarmerCircuitViewModel
    private lateinit var contextView: ConstraintLayout
    lateinit var loadingDialog: LoadingDialog
    private lateinit var wellCode: String
    private lateinit var circuitCode: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this).get(AddFarmerCircuitViewModel::class.java)
        _binding = FragmentAddFarmerCircuitBinding.inflate(inflater, container, false)
        val root: View = binding.root
        (activity as MainActivity).goneIconToolbar()
        // Both values come from the "user_data" preferences, and the !! makes onCreateView throw
        // if either key is missing.
        token = PreferenceHelper.customPrefs(requireActivity(), "user_data").getString("token", null)!!
        userId = PreferenceHelper.customPrefs(requireActivity(), "user_data").getString("userId", null)!!
        // The caller must put "wellCode" and "circuitCode" in the arguments bundle, or this
        // throws.
        wellCode = arguments?.getString("wellCode")!!
        circuitCode = arguments?.getString("circuitCode")!!
        loadingDialog = LoadingDialog(requireActivity())

        // Loaded once per view and wrapped in a TypefaceSpan on each field error, so the errors
        // show in this asset font.
        val typeface: Typeface = Typeface.createFromAsset(requireActivity().assets, "iransansx_fanum_regular.ttf")
        contextView = (activity as MainActivity).findViewById(R.id.container)
        (activity as MainActivity).goneIconToolbar()
        binding.btnAddFarmer.setOnClickListener {
            val mobileNumber = binding.mobileNumber.text.toString()
            val fullName = binding.fullName.text.toString()
            val hour = binding.hour.text.toString()
            val min = binding.min.text.toString()
            // Turns the two fields into total minutes as text, sent as meghdare_ab. Hour "2" and
            // min "30" give "150", an empty hour with min "45" gives "45", and an empty min with
            // hour "3" gives "180". It runs on every click, before validation.
            val zamanOber = when {
                hour == "" -> {
                    "${binding.min.text}"
                }
                min == ""-> {
                    "${binding.hour.text.toString().toInt() * 60}"
                }
                else -> {
                    "${binding.hour.text.toString().toInt() * 60 + binding.min.text.toString().toInt()}"
                }
            }
            // The mobile checks run first and return early, and any number shorter than 11
            // characters is rejected. A passing number clears the earlier error.
            if (TextUtils.isEmpty(mobileNumber)){
                val text = "شماره موبایل کشاورز را وارد کنید"
                val spanText = SpannableString(text)
                spanText.setSpan(TypefaceSpan(typeface), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.layoutMobileNumber.error = spanText
                return@setOnClickListener
            }else if (mobileNumber.length < 11){
                val text = "شماره موبایل کشاورز نامعتبر است"
                val spanText = SpannableString(text)
                spanText.setSpan(TypefaceSpan(typeface), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.layoutMobileNumber.error = spanText
                return@setOnClickListener
            }
            else{
                binding.layoutMobileNumber.error = ""
            }
            // A missing name only sets the error, without returning. A present name clears it,
            // shows the loading dialog and sends the request.
            if (TextUtils.isEmpty(fullName)){
                val text = "نام و نام خانوادگی کشاورز را وارد کنید"
                val spanText = SpannableString(text)
                spanText.setSpan(TypefaceSpan(typeface), 0, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.layoutFullName.error = spanText
            }
            else{
                binding.layoutFullName.error = ""
                loadingDialog.showLoadingDialog()
                addFarmerToCircuit(
                    AddFarmerToCircuitRequest(
                        codechah = wellCode,
                        codemadar = circuitCode,
                        mobile = mobileNumber,
                        family = fullName,
                        meghdare_ab = zamanOber,
                        token = token
                    )
                )
            }
        }
        return root
    }
    /**
     * Maps the server result to toasts. A null data flag or a false flag shows the server's
     * status_message. A true flag shows success and empties all four inputs so the next farmer can
     * be entered.
     */
    private fun addFarmerToCircuit(addFarmerToCircuitRequest: AddFarmerToCircuitRequest){
        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // Tied to the view's lifecycle, so the call is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = service.addFarmerToCircuit(addFarmerToCircuitRequest)
                if (response.isSuccessful){
                    Log.d("DEV_LOG", response.body().toString())
                    if (response.body()?.data == null){
                        Toasty.error(requireActivity(),
                            response.body()?.status_message!!
                        ).show()
                        loadingDialog.dismissLoadingDialog()
                    }else{
                        val dateFormat = PersianDateFormat("Y/m/d  H:i")
                        val dateFormat1 = PersianDateFormat("Y/m/d")
                        val dateFormat2 = PersianDateFormat("H:i")
                        if (response.body()!!.data){
                            Toasty.success(requireActivity(),
                                "کشاورز به چاه موتور اضافه شد"
                            ).show()
                            binding.mobileNumber.setText("")
                            binding.fullName.setText("")
                            binding.hour.setText("")
                            binding.min.setText("")
                            loadingDialog.dismissLoadingDialog()
                        }else{
                            Toasty.error(requireActivity(),
                                response.body()?.status_message!!
                            ).show()
                            loadingDialog.dismissLoadingDialog()
                        }
                    }
                }
                else{
                    // A non-2xx response shows the raw error body text in the toast.
                    loadingDialog.dismissLoadingDialog()
                    Toasty.error(requireActivity(),
                        "${response.errorBody()?.string()}"
                    ).show()
                    Log.d("DEV_LOG", response.errorBody().toString())
                    loadingDialog.dismissLoadingDialog()
                }
            } catch (e: java.lang.Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
                if (e !is java.util.concurrent.CancellationException) {
                    activity?.let { Toasty.error(it, "افزودن کشاورز با خطا مواجه شد").show() }
                }
            }
        }
    }
    /**
     * The toolbar icon is hidden again on every resume, so it stays hidden when the user returns
     * to this screen.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view's binding. Any later binding access throws.
        _binding = null
    }
}

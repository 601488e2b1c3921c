/*
 * Shows the active farmers of one well, given as the "wellCode" argument, with their count and
 * total watering time, and lets the user edit a farmer, call one, or export the list to PDF. On
 * view creation it reads the session token from the "user_data" preferences and fetches the list.
 * getFarmersList filters the list and renders it into a RecyclerView whose adapter calls back
 * onEditButtonClick and onCallButtonClick. An edit goes through a bottom sheet to farmerEdit,
 * which on success rebuilds this destination with refreshCurrentFragment so the list is fetched
 * again. Network results switch between the loading, list and no-response views held in the
 * binding, which is only valid between onCreateView and onDestroyView.
 */
package ir.soldator.rishehkeshaverzan.ui.water.list_farmers

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.adapters.FarmerListAdapter
import ir.soldator.rishehkeshaverzan.adapters.interfaces.ItemListFarmersListener
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.FarmersListRequest
import ir.soldator.rishehkeshaverzan.api.farmers.farmersList.FarmersListResponse
import ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers.SettingFarmerRequest
import ir.soldator.rishehkeshaverzan.api.farmers.settingFarmers.SettingFarmerResponse
import ir.soldator.rishehkeshaverzan.databinding.FragmentListFarmersBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.pdfService.AppPermission
import ir.soldator.rishehkeshaverzan.utils.pdfService.FileHandler
import ir.soldator.rishehkeshaverzan.utils.pdfService.PdfService

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Response

import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

/**
 * Acts as the ItemListFarmersListener for the adapter it creates, so edit and call taps on a row
 * come back to this fragment with that row's Data.
 */
class ListFarmersFragment : Fragment(), ItemListFarmersListener {

    /**
     * Well code from the navigation arguments. It is lateinit, so the coroutine in onCreateView
     * must set it before any button handler, edit submit or refresh reads it.
     */
    private lateinit var wellCode: String
    /**
     * Session token from the "user_data" preferences, sent with both the list request and the edit
     * request.
     */
    private lateinit var token: String
    private lateinit var userId: String
    private var circuitCode: String? = null
    /**
     * Farmer whose call waits for the CALL_PHONE grant. It is set before asking and read in
     * onRequestPermissionsResult; after several taps it holds the last farmer tapped.
     */
    private var callPending: Data? = null

    private var _binding: FragmentListFarmersBinding? = null
    /**
     * Non-null view of _binding, which onDestroyView sets to null, so this getter throws if used
     * outside the view's lifetime.
     */
    private val binding get() = _binding!!
    private lateinit var viewModel: ListFarmersViewModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * Active farmers from the last fetch, given to the adapter and read by createPdf. It starts as
     * an empty list each time the view is created.
     */
    lateinit var farmerList: ArrayList<ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data>

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
            val listFarmersViewModel =
        ViewModelProvider(this).get(ListFarmersViewModel::class.java)

            viewModel = listFarmersViewModel
        _binding = FragmentListFarmersBinding.inflate(inflater, container, false)
        val root: View = binding.root

        lifecycleScope.launch {
            // Missing "token" or "userId" keys make the !! below throw, so a stored session is a
            // precondition for opening this screen.
            val pref = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            token = pref.getString("token", null)!!
            userId = pref.getString("userId", null)!!
            pref.getString("fullName", null)
            // The well code must come in the "wellCode" argument; a missing argument throws here.
            wellCode = arguments?.getString("wellCode")!!
            val persianDate = PersianDate()
            val dateFormatter = PersianDateFormat("Y/m/d")
            val farmersListRequest =
                FarmersListRequest(codechah = wellCode, token = token)
            // getFarmersList only starts a view-scoped coroutine and returns, so the list is
            // rendered later, when the response arrives.
            getFarmersList(farmersListRequest)

            lifecycleScope.launch(Dispatchers.Main) {
            }
        }

        // Each navigation action forwards the same well code, so the next screen works on this
        // well.
        binding.containerFragment.btnPriorityList.setOnClickListener {
            val bundle = bundleOf("wellCode" to wellCode)
            it.findNavController().navigate(
                R.id.action_listFarmersFragment_to_priorityListFarmersFragment, bundle
            )
        }
        binding.containerFragment.btnAddFarmer.setOnClickListener {
            val bundle = bundleOf("wellCode" to wellCode)
            it.findNavController().navigate(
                R.id.action_listFarmersFragment_to_addFarmerSystemWellFragment, bundle
            )
        }
        // Without storage permission, the first tap only asks for it. The PDF is built on a later
        // tap, once the permission is granted.
        binding.containerFragment.btnPdfList.setOnClickListener {
            if (!AppPermission.permissionGranted(requireActivity())) {
                AppPermission.requestPermission(requireActivity())
            } else createPdf()
        }
        (activity as MainActivity).goneIconToolbar()
        binding.containerFragment.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity())
        farmerList = ArrayList()
        return root
    }

    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    private suspend fun getFarmersList(farmersListRequest: FarmersListRequest) {
        val retrofitApi =
            RetrofitClient.getInstance().create(ApiInterface::class.java)

        // Running on the view's lifecycle scope ties the request to the view, so destroying the
        // view cancels a request that is still waiting.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response: Response<FarmersListResponse> =
                    retrofitApi.farmersList(farmersListRequest)

                if (response.isSuccessful) {
                    Log.d(TAG, "${response.body()}")

                    if (response.body()?.data != null) {

                        val dateSaveFormat =
                            PersianDateFormat("Y/m/d  H:i")
                        val dateFormat =
                            PersianDateFormat("Y/m/d")
                        val timeFormat =
                            PersianDateFormat("H:i")
                        val farmerListResult = response.body()!!.data
                        var totalWatering = 0

                        // only active farmers are listed and counted in the total watering time
                        for (farmerItem in farmerListResult) {

                            // Rows with any other value are inactive farmers and are left out of
                            // the list, the count and the PDF built from farmerList.
                            if (farmerItem.vazeyat_active == "1") {
                                farmerList.add(farmerItem)
                                // meghdare_ab is a duration in minutes, the same unit the edit
                                // sheet splits into hours and minutes. A value toInt cannot
                                // convert throws inside the try and ends in the catch below.
                                totalWatering += farmerItem.meghdare_ab.toInt()
                            }
                        }
                        (binding.containerFragment.farmerCount).text = "${farmerList.size} نفر"

                        // date holds whole hours, not a date. For 1500 minutes it is 25 and the
                        // remainder 1500 % 60 is 0 minutes. The days line shows 25 / 24 = 1, and
                        // integer division drops the leftover hour.
                        val date = (totalWatering / 60).toInt()
                        (binding.containerFragment.totalWatering).text =
                            date.toString() + " ساعت و " + (totalWatering % 60).toString() + " دقیقه"
                        (binding.containerFragment.totalDays).text =
                            (date / 24).toString() + " روز"

                        //adapter
                        val adapter = FarmerListAdapter(requireActivity(), farmerList)
                        // Edit and call taps on a row reach onEditButtonClick and
                        // onCallButtonClick through this listener.
                        adapter.listener = this@ListFarmersFragment
                        binding.containerFragment.recyclerView.adapter = adapter

                        //set views visibility
                        binding.loading.containerLoading.visibility = View.GONE
                        binding.containerFragment.container.visibility = View.VISIBLE

                    } else {
                        //set views visibility
                        binding.loading.containerLoading.visibility = View.GONE
                        binding.containerFragment.container.visibility = View.VISIBLE

                        // A successful reply without data still shows the list container, which
                        // stays empty, and uses the server's status_message as the toast text.
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    //set views visibility
                    binding.loading.containerLoading.visibility = View.GONE
                    // An HTTP error shows the no-response view instead of the list and toasts the
                    // raw text of the error body.
                    binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                    Toast.makeText(
                        requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()
                    Log.d(TAG, "${response.errorBody()}")
                }
            } catch (exception: Exception) {
                // Cancellation is rethrown, so cancelling the view's scope ends the coroutine
                // instead of showing a network failure.
                if (exception is CancellationException) throw exception
                //set views visibility
                binding.loading.containerLoading.visibility = View.GONE
                binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                exception.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding together with the view. Any later use of binding throws until
        // onCreateView runs again.
        _binding = null
    }

    /**
     * Opens a bottom sheet prefilled from the tapped row. On submit it sends the whole record with
     * farmerEdit, unchanged fields included, with the sheet's values in every editable field.
     */
    override fun onEditButtonClick(item: ir.soldator.rishehkeshaverzan.api.farmers.farmersList.Data) {

        val bottomSheetDialog = BottomSheetDialog(requireActivity())
        val view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_edit_farmer, null)
        var generalStatus: String
        var smsStatus: String

        val fullName = view.findViewById<TextInputEditText>(R.id.fullName)
        fullName.setText(item.family)

        val fatherName = view.findViewById<TextInputEditText>(R.id.fatherName)
        fatherName.setText(item.fathername)

        val nationalCode = view.findViewById<TextInputEditText>(R.id.nationalCode)
        nationalCode.setText(item.codemeli)

        val mobile = view.findViewById<TextInputEditText>(R.id.mobile)
        mobile.setText(item.mobile)

        val isGeneralStatus = view.findViewById<CheckBox>(R.id.generalStatus)
        // Only the exact string "1" checks the box; any other value leaves it unchecked.
        isGeneralStatus.isChecked = item.vazeyat_active == "1"
        Log.d(TAG, "item.vazeyat_active: ${item.vazeyat_active}")
        Log.d(TAG, "item.vazeyat_active == 1 ${item.vazeyat_active == "1"}")

        val isSendSMS = view.findViewById<CheckBox>(R.id.smsStatus)
        isSendSMS.isChecked = item.daryaft_payam == "1"
        Log.d(TAG, "item.daryaft_payam: ${item.daryaft_payam}")
        Log.d(TAG, "item.daryaft_payam == 1 ${item.daryaft_payam == "1"}")

        val hour = view.findViewById<TextInputEditText>(R.id.hour)
        val min = view.findViewById<TextInputEditText>(R.id.min)

        // The stored minutes are split for display: 135 becomes hour 2 and min 15. Zero or a
        // negative value leaves both fields blank.
        if (item.meghdare_ab.toInt() > 0) {
            hour.setText((item.meghdare_ab.toInt() / 60).toString())
            min.setText((item.meghdare_ab.toInt() % 60).toString())
        } else {
            hour.setText("")
            min.setText("")
        }

        // Starts from the row's own value, so if the box is never toggled the original string is
        // sent back unchanged, even when it is neither "1" nor "0".
        generalStatus = item.vazeyat_active

        isGeneralStatus.setOnCheckedChangeListener { _, isChecked ->
            Log.d(TAG, isChecked.toString())
            generalStatus = if (isChecked) "1" else "0"
        }

        // Same rule as generalStatus: the row's value is kept unless the box is toggled.
        smsStatus = item.daryaft_payam

        isSendSMS.setOnCheckedChangeListener { _, isChecked ->
            smsStatus = if (isChecked) "1" else "0"
        }

        val btnSubmit = view.findViewById<Button>(R.id.btnSubmit)
        // Hides the list and shows the loading view before the request; the outcome of farmerEdit
        // decides what is shown next.
        btnSubmit.setOnClickListener {

            //set views visibility
            binding.containerFragment.container.visibility = View.GONE
            binding.loading.containerLoading.visibility = View.VISIBLE

            val nationalCodeStr = nationalCode.text.toString()
            val mobileStr = mobile.text.toString()
            val nameStr = fullName.text.toString()
            val fatherNameStr = fatherName.text.toString()
            val hourStr = hour.text.toString()
            val minStr = min.text.toString()
            // watering duration in minutes
            var duration = "0"
            // A blank field counts as zero: hour 2 with min blank gives 120, hour blank with min
            // 45 gives 45, and both blank gives 0. min is not limited to 0..59, so hour 1 with min
            // 90 gives 150.
            if (hourStr != "" && minStr != "")
                duration = ((hourStr.toInt() * 60) + minStr.toInt()).toString()
            else if (hourStr != "" && minStr == "")
                duration = (hourStr.toInt() * 60).toString()
            else if (hourStr == "" && minStr != "")
                duration = minStr

            val settingFarmerRequest = SettingFarmerRequest(
                codechah = wellCode,
                codemeli = nationalCodeStr,
                daryaftpayam = smsStatus,
                family = nameStr,
                fathername = fatherNameStr,
                id_karbar = item.id_karbar,
                meghdare_ab = duration,
                mobile = mobileStr,
                token = token,
                vazeyat_active = generalStatus
            )

            farmerEdit(settingFarmerRequest)

            // The sheet closes right after the request starts, without waiting for its result.
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    /**
     * Places a direct call with ACTION_CALL when CALL_PHONE is granted. Otherwise it stores the
     * farmer and asks for the permission, and onRequestPermissionsResult retries the call.
     */
    override fun onCallButtonClick(item: Data) {
        if (ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CALL_PHONE
            ) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            // A tap without permission asks for it; onRequestPermissionsResult places the call
            // to this farmer once it is granted.
            callPending = item
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.CALL_PHONE),
                REQUEST_PHONE_CALL
            )
        } else {
            val phone = item.mobile
            val intent = Intent(Intent.ACTION_CALL)
            // The mobile string goes into the tel: Uri as it is.
            intent.data = Uri.parse("tel:$phone")
            startActivity(intent)
        }
    }

    /**
     * Sends an edited farmer record. data is a Boolean flag, and only true reloads the screen.
     * False, missing data or an HTTP error bring the list view back with a toast.
     */
    private fun farmerEdit(settingFarmerRequest: SettingFarmerRequest) {
        val retrofitApi = RetrofitClient.getInstance().create(ApiInterface::class.java)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {

            try {
                val response: Response<SettingFarmerResponse> =
                    retrofitApi.sendSettingFarmer(settingFarmerRequest)

                if (response.isSuccessful) {
                    Log.d(TAG, "${response.body()}")

                    if (response.body()?.data != null) {
                        if (response.body()!!.data) {

                            Toasty.success(
                                requireActivity(),
                                response.body()!!.status_message,
                                Toast.LENGTH_LONG
                            ).show()
                            // Rebuilding the destination makes the new fragment fetch the list
                            // again, so the edit appears without changing farmerList here.
                            refreshCurrentFragment()

                        } else {
                            //set views visibility
                            binding.loading.containerLoading.visibility = View.GONE
                            binding.containerFragment.container.visibility = View.VISIBLE

                            Toasty.error(
                                requireActivity(),
                                response.body()!!.status_message,
                                Toast.LENGTH_LONG
                            ).show()
                        }

                    } else {
                        //set views visibility
                        binding.loading.containerLoading.visibility = View.GONE
                        binding.containerFragment.container.visibility = View.VISIBLE

                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    Toasty.error(
                        requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG
                    ).show()

                    //set views visibility
                    binding.loading.containerLoading.visibility = View.GONE
                    binding.containerFragment.container.visibility = View.VISIBLE
                }
            } catch (exception: Exception) {
                if (exception is CancellationException) throw exception
                //set views visibility
                binding.loading.containerLoading.visibility = View.GONE
                // An exception shows the no-response view in place of the list that the submit
                // handler hid.
                binding.notResponse.containerNoResponse.visibility = View.VISIBLE

                exception.localizedMessage?.let {
                    Log.e(
                        TAG,
                        it
                    )
                }
            }
        }
    }

    /**
     * Pops the current destination, inclusive, and navigates to the same id with the saved well
     * code, which gives a fresh fragment. It needs a current destination, and that id must be
     * reachable with navigate from the destination left after the pop.
     */
    internal fun refreshCurrentFragment() {
        val id: Int = findNavController().currentDestination!!.id
        findNavController().popBackStack(id, true)
        val bundle = bundleOf("wellCode" to wellCode)
        findNavController().navigate(id, bundle)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // firstOrNull treats an empty result, as from a cancelled request, as not granted. A grant
        // replays the pending farmer's call, which now takes the granted branch.
        if (requestCode == REQUEST_PHONE_CALL && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            callPending?.let { onCallButtonClick(it) }
        // For request code 123 (storage) a denial asks again and explains that the
        // permission is needed for the PDF.
        if (requestCode == 123) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                AppPermission.requestPermission(requireActivity())
                toastErrorMessage("این مجوز برای دریافت فایل pdf ضروری است.")
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    private fun createPdf() {
        val onError: (Exception) -> Unit = {
            toastErrorMessage(it.message.toString())
        }
        val onFinish: (File) -> Unit = {
            toastSuccessMessage("فایل در پوشه ی دانلودها ذخیره شد")
            openFile(it)
        }
        val mPdfService= PdfService()
        // The table holds only the active farmers kept by getFarmersList, and it is empty if the
        // list has not loaded yet.
        mPdfService.createFarmersTable(farmerList, "سامانه ریشه - لیست کشاورزان", onFinish, onError)

    }

    private fun openFile(file: File) {
        val fileHandler = FileHandler()
        var realPath: File? = null
        val uri = Uri.fromFile(file)

        realPath =
            fileHandler.getPathFromUri(requireActivity(), uri)?.let { File(it) }

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        val intent = Intent(Intent.ACTION_VIEW)

        // If the path cannot be resolved, the intent carries no data or type.
        if (realPath != null) {
            val path = Uri.fromFile(realPath)
            intent.setDataAndType(path, "application/pdf")
        }

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        try {
            startActivity(intent)
        } catch (err: ActivityNotFoundException) {
            // If no app can handle the intent, a toast reports it instead of the app crashing.
            toastErrorMessage("Can't read pdf file")
        }
    }

    private fun toastSuccessMessage(message: String) {
        Toasty.success(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    private fun toastErrorMessage(message: String) {
        Toasty.error(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private const val TAG = "APP_LOG"
        /**
         * Request code for CALL_PHONE, matched in onRequestPermissionsResult.
         */
        var REQUEST_PHONE_CALL = 1
    }
}

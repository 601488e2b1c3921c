/*
 * Shows the watering list of a past irrigation circuit and lets the user save or share it as a
 * PDF. onCreateView reads the token and user id from the "user_data" preferences and the well
 * code, circuit code and start/end times from the arguments. It then calls getCurrentServerTime,
 * whose success path sets isSummerTime and only then calls getCircuitDetails, which fills
 * farmerList and the adapter. The loading dialog shown at creation is closed on every exit path of
 * those two requests. The PDF buttons read farmerList, so a PDF made before loading finishes lists
 * nothing.
 */
package ir.soldator.rishehkeshaverzan.ui.water.past_circuit

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.StrictMode
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.adapters.CurrentCircuitAdapter
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.CircuitDetailsRequest
import ir.soldator.rishehkeshaverzan.api.circuit.circuit_details.Watering
import ir.soldator.rishehkeshaverzan.databinding.FragmentPastCircuitBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.pdfService.AppPermission
import ir.soldator.rishehkeshaverzan.utils.pdfService.FileHandler
import ir.soldator.rishehkeshaverzan.utils.pdfService.PdfService
import java.io.File
import kotlin.math.abs
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import saman.zamani.persiandate.PersianDate
import saman.zamani.persiandate.PersianDateFormat

class PastCircuitFragment : Fragment() {

    private var _binding: FragmentPastCircuitBinding? = null
    /**
     * Throws NullPointerException when used outside the span from onCreateView to onDestroyView,
     * since _binding is null there.
     */
    private val binding get() = _binding!!

    internal lateinit var loadingDialog: LoadingDialog

    private lateinit var viewModel: PastCircuitViewModel

    private lateinit var userId: String
    internal lateinit var token: String
    internal lateinit var wellCode: String
    internal lateinit var circuitCode: String

    /**
     * Filled only by getCircuitDetails and read by createPdf; it is appended to and never cleared.
     */
    lateinit var farmerList: ArrayList<Watering>
    /**
     * Reading this before getCurrentServerTime assigns it throws IllegalStateException;
     * getCircuitDetails reads it, which is why it must run after the server time arrives.
     */
    internal var isSummerTime by Delegates.notNull<Boolean>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewModel =
            ViewModelProvider(this)[PastCircuitViewModel::class.java]

        _binding = FragmentPastCircuitBinding.inflate(inflater, container, false)
        val root: View = binding.root

        loadingDialog = LoadingDialog(requireActivity())
        // Dismissed when either request ends, whatever its outcome.
        loadingDialog.showLoadingDialog()

        // Runs in the fragment's scope, not the view's. Each !! throws if the preference or
        // argument is missing, which crashes the screen.
        lifecycleScope.launch {
            val prefs = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            token = prefs.getString("token", null)!!
            userId = prefs.getString("userId", null)!!
            // The value is read but discarded.
            prefs.getString("fullName", null)
            wellCode = arguments?.getString("wellCode")!!
            circuitCode = arguments?.getString("circuitCode")!!
            val timeStart = arguments?.getString("timeStart")!!
            val timeEnd = arguments?.getString("timeEnd")!!

            val persianDate = PersianDate()
            val persianDateFormat = PersianDateFormat("Y/m/d")
            // Same object as persianDate, so the header shows the device's current date, not the
            // circuit's.
            val dateOfList = persianDate

            // Returns as soon as it has launched its own block, so the header texts below are set
            // without waiting for the network.
            getCurrentServerTime()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                binding.txtDateCurrent.text = persianDateFormat.format(dateOfList)
                binding.txtStartCircuit.text = timeStart
                binding.txtEndCircuit.text = timeEnd
            }

        }

        (activity as MainActivity).goneIconToolbar()

        // Watering list
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        farmerList = ArrayList()

        // Without permission this only requests it and makes no PDF; the user must tap again after
        // granting.
        binding.btnPdfList.setOnClickListener {
            if (!AppPermission.permissionGranted(requireActivity())) AppPermission.requestPermission(
                requireActivity()
            )
            else {
                createPdf(false)


            }

        }

        //Share pdf
        binding.btnShareList.setOnClickListener {
            if (!AppPermission.permissionGranted(requireActivity())) AppPermission.requestPermission(
                requireActivity()
            )
            else {
                createPdf(true)

            }

        }

        return root
    }

    /**
     * Fetches server time, compares it with the device clock, then starts the circuit details
     * request. Any failure dismisses the dialog and ends the chain, leaving the list empty.
     */
    private suspend fun getCurrentServerTime() {
        val apiInterface =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        // The block suspends until the view's lifecycle is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.getCurrentServerTime()

                if (response.isSuccessful) {

                    Log.d("APP_LOG", "${response.body()}")

                    // No data means no usable time, so the server's message is shown and the
                    // details request never starts.
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }

                    // The server time is carried in status_message as seconds; an empty message
                    // shows a fixed error toast instead.
                    if (response.body()!!.status_message != "") {

                        val currentDate =
                            PersianDate().time
                        // Seconds become milliseconds, e.g. "1700000000" gives 1700000000000. A
                        // non-numeric message throws NumberFormatException, caught below, which
                        // only dismisses the dialog and logs.
                        val serverDate = response.body()!!.status_message.toLong() * 1000

                        // Set true when the clocks differ by more than 60000 ms, e.g. server
                        // 1700000000000 and device 1700000090000 differ by 90000. A gap of exactly
                        // 60000 gives false.
                        if (abs(serverDate - currentDate) > 60000) isSummerTime = true
                        else isSummerTime = false

                        //Connect to Server
                        val circuitDetailsRequest =
                            CircuitDetailsRequest(wellCode, circuitCode, token)
                        // Starts a second launched block; this one ends without waiting for it.
                        getCircuitDetails(circuitDetailsRequest)


                    } else {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                            requireActivity(),
                            "زمان از سرور دریافت نشد",
                            Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }
                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("APP_LOG", it) }
            }
        }

    }

    /**
     * Loads the circuit's waterings and shows them, or shows the no-data view when the list is
     * empty. It needs isSummerTime to be set first, as getCurrentServerTime ensures.
     */
    private suspend fun getCircuitDetails(circuitDetailsRequest: CircuitDetailsRequest) {

        val apiInterface =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.circuitDetails(circuitDetailsRequest)

                if (response.isSuccessful) {
                    Log.d("APP_LOG", "${response.body()}")

                    // With no data, the loading dialog is closed and the server's message is shown.
                    if (response.body()?.data == null) {
                        loadingDialog.dismissLoadingDialog()
                        Toast.makeText(
                            requireActivity(),
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                        return@launchWhenCreated
                    }

                    // data is non-null here because the null case returned above.
                    val list = response.body()!!.data.waterings

                    if (list.isNotEmpty()) {
                        // Appends without clearing, so a second successful call would list each
                        // watering twice.
                        for (item in list) farmerList.add(item)

                        val adapter =
                            CurrentCircuitAdapter(
                                requireActivity(),
                                farmerList,
                                isCurrentCircuit = false,
                                isPastCircuit = true,
                                isSummerTime = isSummerTime
                            )

                        // Building the adapter only after the list is filled means the view gets
                        // its rows at once.
                        binding.recyclerView.adapter = adapter

                    } else binding.notData.visibility = View.VISIBLE

                    // Reached on both the filled and the empty branch.
                    loadingDialog.dismissLoadingDialog()


                } else {
                    loadingDialog.dismissLoadingDialog()
                    Toast.makeText(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG)
                        .show()
                    Log.d("APP_LOG", "${response.errorBody()}")
                }
            } catch (e: Exception) {
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
            }
        }
    }


    /**
     * Hides the icon again each time the fragment returns to the foreground; onDestroyView shows
     * it again.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).goneIconToolbar()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        // Releases the view binding; any later binding use throws.
        _binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only for request code 123 with a denied first result: asks again and explains that the
        // permission is needed for the PDF.
        if (requestCode == 123 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AppPermission.requestPermission(requireActivity())
            toastErrorMessage("این مجوز برای دریافت فایل pdf ضروری است.")
        }
    }

    //Create PDF
    private fun createPdf(doShare: Boolean) {

        // onFinish receives the written file: when doShare is false it shows a success toast and
        // opens the file, otherwise it only shares. Errors show the exception message.
        PdfService().createCircuitTable(
            farmerList,
            "سامانه ریشه - لیست مدار",
            onFinish = { file ->
                if (!doShare) {

                    toastSuccessMessage("فایل در پوشه ی دانلودها ذخیره شد")
                    openFile(file)
                } else
                    shareFile(file)

            }, onError = { error ->
                toastErrorMessage(error.message.toString())
            }
        )
    }


    //Open or Share PDF file.
    private fun openFile(file: File) {
        val handler = FileHandler()
        var realPath: File? = null
        // Turns the file's URI back into a path; if that fails realPath stays null and the intent
        // carries no data.
        val filePath: String? = handler.getPathFromUri(requireActivity(), file.toUri())
        if (filePath != null) realPath = File(filePath)


        // Replaces the process-wide VM policy with one built from a new builder, so the file URI
        // below can go into the intent.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        val intent = Intent(Intent.ACTION_VIEW).apply {

            // Data and MIME type are set only when realPath resolved.
            realPath?.let { realPath.toUri() }?.let { setDataAndType(it, "application/pdf") }
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        try {
            // Thrown when no installed app handles a PDF view intent.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            toastErrorMessage("Can't read pdf file")
        }
    }

    /**
     * Works like openFile but sends the file through ACTION_SEND with the same path lookup and VM
     * policy setup.
     */
    private fun shareFile(file: File) {
        val handler = FileHandler()
        var realPath: File? = null
        val filePath: String? = handler.getPathFromUri(requireActivity(), file.toUri())
        if (filePath != null) realPath = File(filePath)

        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()

        val intent = Intent(Intent.ACTION_SEND).apply {

            // Stream, read-permission flag and type are all skipped when the path did not resolve,
            // leaving an intent with no attachment.
            realPath?.let {
                putExtra(Intent.EXTRA_STREAM, realPath.toUri())
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                type = "application/pdf"
            }
        }
        try {
            // The chooser lets the user pick the target app each time.
            startActivity(Intent.createChooser(intent, "اشتراک گذاری..."))
        } catch (e: ActivityNotFoundException) {
            toastErrorMessage("Can't read pdf file")
        }
    }

    //Toast messages
    private fun toastSuccessMessage(message: String) {
        // Green short toast from the Toasty library; used after the PDF is saved.
        Toasty.success(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Red short toast; used for permission and PDF errors.
     */
    private fun toastErrorMessage(message: String) {
        Toasty.error(requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}

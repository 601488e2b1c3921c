/*
 * Lets the user set the first SMS, second SMS and first call hours for the stored well and sends
 * them to the server. onCreateView reads the token and wellCode from two preference files and
 * wires the submit button. It also hides the toolbar icon, which onDestroyView shows again.
 * Submitting shows a loading dialog that setTimeSmsCall dismisses on every outcome.
 */
package ir.soldator.rishehkeshaverzan.ui.settings

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import android.content.SharedPreferences

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomnavigation.BottomNavigationView
import es.dmoral.toasty.Toasty

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.setting.SetTimeSmsCallRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentSettingsBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SettingsFragment : Fragment() {

    private lateinit var settingsViewModel: SettingsViewModel

    private var _binding: FragmentSettingsBinding? = null

    lateinit var loadingDialog: LoadingDialog
    private lateinit var prefs :SharedPreferences
    private lateinit var deepWellPrefs: SharedPreferences
    private lateinit var token: String
    private lateinit var wellCode: String


    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        settingsViewModel =
                ViewModelProvider(this).get(SettingsViewModel::class.java)

        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        loadingDialog = LoadingDialog(requireActivity())

        // lifecycleScope dispatches on Dispatchers.Main.immediate, and this block has no
        // suspension points. Called from onCreateView on the main thread, it therefore runs at
        // once, so token is set before the submit listener can read it.
        lifecycleScope.launch {

            prefs = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // The !! throws when user_data holds no token, so this screen requires a stored token.
            token = prefs.getString("token", null)!!

            lifecycleScope.launch(Dispatchers.Main){


            }
        }

        //main activity variable
        (activity as MainActivity).goneIconToolbar()

        //deep well variable from shared preference
        deepWellPrefs = PreferenceHelper.customPrefs(requireActivity(), "deep_well_data")
        // With no wellCode in deep_well_data yet, the water tab opens instead: it stores the
        // user's first well, or shows the access request to a user in none.
        wellCode = deepWellPrefs.getString("wellCode", null) ?: return root.also {
            // Returning here leaves btnSubmit without a click listener.
            requireActivity().findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_water
        }

        binding.btnSubmit.setOnClickListener {

            // The dialog opens before the request and is closed by every branch of setTimeSmsCall.
            loadingDialog.showLoadingDialog()

            val firstSmsHour = binding.firstSmsHour.text.toString()
            val secondSmsHour = binding.secondSmsHour.text.toString()
            val firstCallHour = binding.firstCallHour.text.toString()

            var firstSmsHour_ = firstSmsHour
            var secondSmsHour_ = secondSmsHour
            var firstCallHour_ = firstCallHour

            // Blank fields are sent as "0". For example, first SMS 8, second SMS blank and call 20
            // are sent as 8, 0, 20. Non-empty text is passed exactly as typed.
            if (TextUtils.isEmpty(firstSmsHour)) firstSmsHour_ = "0"

            if (TextUtils.isEmpty(secondSmsHour)) secondSmsHour_ = "0"

            if (TextUtils.isEmpty(firstCallHour)) firstCallHour_ = "0"


            setTimeSmsCall(SetTimeSmsCallRequest(wellCode, firstSmsHour_, secondSmsHour_, firstCallHour_, token))

        }

        return root
    }

    //set time sms and call request
    private fun setTimeSmsCall(setTimeSmsCallRequest: SetTimeSmsCallRequest){
        // A service is created from RetrofitClient.getInstance() on each submit.
        val setTimeSmsCall = RetrofitClient.getInstance().create(ApiInterface::class.java)

        // launchWhenCreated holds the block until the lifecycle is at least CREATED, and it is
        // cancelled with the fragment's lifecycleScope.
        lifecycleScope.launchWhenCreated {

            try {

                val response = setTimeSmsCall.setTimeSmsCall(setTimeSmsCallRequest)

                if (response.isSuccessful){
                    Log.d("DEV_LOG", "${response.body()}")
                    // A successful response whose data is null shows its status_message as a plain
                    // Toast. Non-null data gets a Toasty info toast with the same message.
                    if (response.body()?.data == null){
                        Toast.makeText(requireActivity(), response.body()?.status_message, Toast.LENGTH_LONG).show()
                        loadingDialog.dismissLoadingDialog()
                        return@launchWhenCreated
                    }
                    Toasty.info(requireActivity(), response.body()!!.status_message, Toast.LENGTH_LONG).show()
                    loadingDialog.dismissLoadingDialog()
                }else{
                    // For a non-2xx response, the raw error body text is shown. string() consumes
                    // the body, so it can be read only once.
                    Toasty.error(requireActivity(), "${response.errorBody()?.string()}", Toast.LENGTH_LONG).show()
                    loadingDialog.dismissLoadingDialog()
                }

            }catch (e:Exception){
                // Network or parsing failures are only logged; the dialog closes and the user sees
                // no message.
                e.localizedMessage?.let { Log.e("DEV_LOG", it) }
                loadingDialog.dismissLoadingDialog()
            }

        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        (activity as MainActivity).visibleIconToolbar()
        _binding = null
    }
}

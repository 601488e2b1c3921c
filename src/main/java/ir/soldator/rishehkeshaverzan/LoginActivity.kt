/*
 * Collects a mobile number, checks it and the terms checkbox, then sends a LoginRequest and opens
 * RegisterActivity or VerifyCodeActivity depending on the reply. onCreate sets up a live
 * validation watcher, the login button and the terms bottom sheet. The button click stores the
 * number in mobileNumberText before it calls handleLogin, because the success path forwards that
 * field as an intent extra. handleLogin runs the suspend request in lifecycleScope, and each of
 * its outcomes dismisses the loading dialog and re-enables the button. attachBaseContext fixes the
 * font scale for the whole screen.
 */
package ir.soldator.rishehkeshaverzan

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.login.LoginRequest
import ir.soldator.rishehkeshaverzan.databinding.ActivityLoginBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.InternetUtils
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan
import androidx.lifecycle.lifecycleScope

class LoginActivity : AppCompatActivity() {
    lateinit var binding: ActivityLoginBinding
    lateinit var loadingDialog: LoadingDialog
    /**
     * Set only by the login click before handleLogin runs, and read back when building the next
     * screen's intent; reading it before the first click throws because it is lateinit.
     */
    lateinit var mobileNumberText: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InternetUtils(this).showDialogIfNotInternet(this)
        loadingDialog = LoadingDialog(this)
        // Loaded once and shared by every TypefaceSpan below, so all error messages use the same
        // font.
        val typeface = Typeface.createFromAsset(assets, "iransansx_fanum_regular.ttf")

        binding.phoneNumber.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                text: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty field shows the required-number error, and any other text clears it and
                // turns the error area off, so the message vanishes as soon as typing starts.
                if (TextUtils.isEmpty(text)) {
                    val errorString = SpannableString("شماره موبایل خود را وارد کنید")
                    // The span runs from 0 to the string's length, so the whole message is drawn
                    // in the custom typeface.
                    errorString.setSpan(
                        TypefaceSpan(
                            typeface
                        ), 0, errorString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    binding.phoneNumberLayout.error = errorString
                } else {
                    binding.phoneNumberLayout.error = ""
                    binding.phoneNumberLayout.isErrorEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
        binding.btnLogin.setOnClickListener {
            val checkTerms = binding.checkTerms
            mobileNumberText = binding.phoneNumber.text.toString()
            if (TextUtils.isEmpty(mobileNumberText)) {
                val errorString = SpannableString("شماره موبایل خود را وارد کنید")
                errorString.setSpan(
                    TypefaceSpan(
                        typeface
                    ), 0, errorString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.phoneNumberLayout.error = errorString
                return@setOnClickListener
            }
            // Only the length is checked here: a 10-character entry is rejected, while 11 or more
            // characters pass on to the terms check.
            if (mobileNumberText.length < 11) {
                val errorString = SpannableString("شماره موبایل نامعتبر است")
                errorString.setSpan(
                    TypefaceSpan(
                        typeface
                    ), 0, errorString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.phoneNumberLayout.error = errorString
                return@setOnClickListener
            }
            // The terms check runs after both number checks, and a failure here shows a toast
            // instead of a field error.
            if (!checkTerms.isChecked) {
                Toasty.error(this, "لطفاً قوانین و مقررات ریشه را بپذیرید").show()
                return@setOnClickListener
            }

            // Disabling the button and showing the loading dialog before the request blocks repeat
            // submissions while it is in flight.
            binding.btnLogin.isEnabled = false
            binding.btnLogin.isClickable = false
            loadingDialog.showLoadingDialog()
            handleLogin(LoginRequest(mobileNumberText))
        }
        // Each tap builds a fresh bottom sheet from the terms layout, and both its back button and
        // the cancelable setting can close it.
        binding.btnReadTerms.setOnClickListener {
            val dialog = BottomSheetDialog(this)
            val dialogView = layoutInflater.inflate(R.layout.bottom_sheet_dialog_terms, null)
            val btnBack = dialogView.findViewById<Button>(R.id.btnBack)
            btnBack.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setCancelable(true)
            dialog.setContentView(dialogView)
            dialog.show()
        }
    }

    private fun handleLogin(loginRequest: LoginRequest) {
        // A new service proxy is created from the shared Retrofit instance on every login attempt.
        val apiInterface = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // The block waits until the activity is at least CREATED, and lifecycleScope cancels it
        // when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            try {
                val response = apiInterface.login(loginRequest)
                // On a successful HTTP status the body decides the route. If data is present, both
                // branches pass the typed number and the returned sms_code, then finish so back
                // does not return here. A missing body or missing data falls to the toast of
                // status_message.
                if(response.isSuccessful){
                    Log.d("response", response.body().toString())
                    loadingDialog.dismissLoadingDialog()
                    binding.btnLogin.isEnabled = true
                    binding.btnLogin.isClickable = true
                    if (response.body()?.data != null) {
                        // Only the exact value "newuser" leads to registration, and any other
                        // vazeyat, including null, goes to code verification.
                        if (response.body()!!.data!!.vazeyat == "newuser") {
                            val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                            intent.putExtra("mobileNumber", mobileNumberText)
                            intent.putExtra("code", response.body()!!.data!!.sms_code)
                            startActivity(intent)
                            finish()
                        } else {
                            val intent = Intent(this@LoginActivity, VerifyCodeActivity::class.java)
                            intent.putExtra("mobileNumber", mobileNumberText)
                            intent.putExtra("code", response.body()!!.data!!.sms_code)
                            startActivity(intent)
                            finish()
                        }
                    } else {
                        //error
                        Toast.makeText(
                            this@LoginActivity, response.body()?.status_message, Toast.LENGTH_LONG
                        ).show()
                    }

                }else{
                    // For a non-2xx status the raw error body text, if any, is shown as a long
                    // toast.
                    loadingDialog.dismissLoadingDialog()
                    binding.btnLogin.isEnabled = true
                    binding.btnLogin.isClickable = true
                    Toast.makeText(
                        this@LoginActivity, response.errorBody()?.string(), Toast.LENGTH_LONG
                    ).show()
                }
            } catch (e: Exception) {
                // Network and parsing failures land here: the button is restored, the message is
                // logged only when present, and a generic connection-error toast is shown.
                binding.btnLogin.isEnabled = true
                binding.btnLogin.isClickable = true
                loadingDialog.dismissLoadingDialog()
                e.localizedMessage?.let { Log.e("Error Request", it) }
                Toasty.error(this@LoginActivity, "خطا در برقراری ارتباط با سرور").show()
            }
        }
    }

    /**
     * Copies the incoming configuration with fontScale forced to 1.0, so the system text-size
     * setting does not enlarge or shrink this screen.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val overrideConfiguration = Configuration(newBase?.resources?.configuration)
        overrideConfiguration.fontScale = 1.0f
        applyOverrideConfiguration(overrideConfiguration)
    }
}

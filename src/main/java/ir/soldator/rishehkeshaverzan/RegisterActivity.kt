/*
 * Collects a last name and an optional referral code for the mobile number passed in through the
 * intent extras, validates them, and sends a RegisterRequest through handleRegister. The confirm
 * click handler runs its checks in order: an empty last name sets an error, an empty referral code
 * opens a confirmation dialog, and a code shorter than four characters sets an error.
 * handleRegister calls the API in lifecycleScope. When the response carries data, it opens
 * VerifyCodeActivity with the mobile number and the returned sms_code, then finishes this screen.
 */
package ir.soldator.rishehkeshaverzan

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.login.register.RegisterRequest
import ir.soldator.rishehkeshaverzan.databinding.ActivityRegisterBinding
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan

class RegisterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegisterBinding
    /**
     * Set only from the "mobileNumber" extra. The label text and each RegisterRequest read it, so
     * the extra has to be supplied when this screen is started.
     */
    private lateinit var mobileNumber: String
    private var token: String? = null
    private var userId: String? = null
    private var fullName: String? = null
    /**
     * This and identificationCodeText are reassigned on every confirm click. The dialog's positive
     * button reads lastNameText as it stood at the click that opened the dialog.
     */
    private lateinit var lastNameText: String
    private lateinit var identificationCodeText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loaded once per onCreate and shared by both error spans, so the field errors render in
        // this font instead of the theme font.
        val farsiTypeface = Typeface.createFromAsset(assets, "iransansx_fanum_regular.ttf")

        intent.extras?.let {
            if (it.getString("mobileNumber") != null) {
                mobileNumber = it.getString("mobileNumber")!!
            }
            // getInt returns 0 when the "code" extra is absent, so the log shows 0 in that case.
            val code = it.getInt("code")
            Log.i("ELIAS_LOG", "code is: $code")
        }




        binding.txtMobileNumber.text = "شماره موبایل: $mobileNumber"

        // Each failed check returns from the listener before the button is disabled, so the user
        // can correct the input and tap again.
        binding.btnConfirm.setOnClickListener {
            lastNameText = binding.lastName.text.toString()
            identificationCodeText =
                binding.identificationCode.text.toString()
            if (TextUtils.isEmpty(lastNameText)) {
                val spannableString =
                    SpannableString("نام خانوادگی را وارد کنید")
                // The span covers index 0 to the full length, so the whole error message uses the
                // custom typeface.
                val customTypefaceSpan = TypefaceSpan(farsiTypeface)
                spannableString.setSpan(
                    customTypefaceSpan,
                    0,
                    spannableString.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.lastNameLayout.error = spannableString
                return@setOnClickListener
            } else {
                if (TextUtils.isEmpty(identificationCodeText)) {
                    // an empty referral code is registered with "1000" only after confirmation
                    val alertDialogBuilder =
                        AlertDialog.Builder(this)
                    alertDialogBuilder.setMessage(
                        "میخواهید کد معرف خالی باشد؟"
                    )
                    alertDialogBuilder.setTitle("توجه")
                    // With cancelable false, the dialog closes only through its two buttons, not
                    // by back press or an outside tap.
                    alertDialogBuilder.setCancelable(false)

                        .setPositiveButton(
                            "بله"
                        ) { dialog, id ->
                            Log.d("elias_tag", "ok")
                            // This path calls handleRegister without first changing btnConfirm or
                            // the loading view. Every branch of handleRegister still sets the
                            // button enabled and the loading view invisible once the call ends.
                            handleRegister(
                                RegisterRequest(
                                    "1000",
                                    lastNameText,
                                    mobileNumber
                                )
                            )
                        }

                        .setNegativeButton(
                            "نه"
                        ) { dialog, id ->
                            dialog.cancel()
                        }

                    val alert =
                        alertDialogBuilder.create()
                    alert.show()
                    return@setOnClickListener
                } else {
                    // Only a lower bound is checked here. For example, "123" (length 3) sets the
                    // error, while "1234" and "12345" both pass on to the request.
                    if (identificationCodeText.length < 4) {
                        val spannableString = SpannableString("کد معرف باید 4 رقمی باشد")
                        val customTypefaceSpan = TypefaceSpan(farsiTypeface)
                        spannableString.setSpan(
                            customTypefaceSpan,
                            0,
                            spannableString.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.identificationCodeLayout.error = spannableString
                        return@setOnClickListener
                    }
                }
            }
            // Disabling the button and showing the loading view before the request blocks a second
            // tap from starting another registration while this one is pending.
            binding.btnConfirm.isEnabled = false

            binding.btnConfirm.isClickable = false

            binding.loading.visibility = View.VISIBLE
            handleRegister(RegisterRequest(identificationCodeText, lastNameText, mobileNumber))
        }

        // Finishing after starting LoginActivity keeps this screen off the back stack.
        binding.btnChangeMobile.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    private fun handleRegister(registerRequest: RegisterRequest) {
        // The API proxy is created on each call from the instance that RetrofitClient.getInstance
        // returns.
        val apiInit = RetrofitClient.getInstance().create(ApiInterface::class.java)
        // launchWhenCreated runs the block in lifecycleScope. The block is suspended while the
        // lifecycle is below CREATED and cancelled when the activity is destroyed.
        lifecycleScope.launchWhenCreated {
            try {
                // register suspends and returns a Retrofit Response. Network or conversion
                // failures throw and are handled by the catch block below.
                val response = apiInit.register(registerRequest)
                if (response.isSuccessful) {

                    Log.d("response", response.body().toString())
                    binding.loading.visibility = View.INVISIBLE

                    binding.btnConfirm.isEnabled = true

                    binding.btnConfirm.isClickable = true
                    // A successful HTTP status whose body has no data shows status_message as a
                    // toast and keeps the user on this screen.
                    if (response.body()?.data == null) {
                        Toast.makeText(
                            this@RegisterActivity,
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {


                        // If vazeyat equals "notfound_moaref", status_message is shown as an error
                        // toast and the screen stays open. Any other value continues to
                        // verification.
                        if (response.body()!!.data.vazeyat == "notfound_moaref") {
                            Toasty.error(this@RegisterActivity, response.body()!!.status_message).show()
                        } else {
                            startActivity(
                                Intent(
                                    this@RegisterActivity,
                                    VerifyCodeActivity::class.java
                                ).apply {
                                    putExtra("mobileNumber", mobileNumber)
                                    // sms_code is passed under the "code" key, the same key this
                                    // activity reads from its own extras.
                                    putExtra("code", response.body()!!.data.sms_code)
                                }
                            )
                            finish()
                        }
                    }
                } else {

                    binding.loading.visibility = View.INVISIBLE

                    binding.btnConfirm.isEnabled = true

                    binding.btnConfirm.isClickable = true
                    // For a non-2xx status, the raw error body text is shown as the toast.
                    Toast.makeText(
                        this@RegisterActivity,
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }

            } catch (e: Exception) {

                // Any exception thrown by the call re-enables the button, hides the loading view,
                // logs the message if there is one, and shows a generic connection error toast.
                binding.btnConfirm.isEnabled = true

                binding.btnConfirm.isClickable = true
                binding.loading.visibility = View.INVISIBLE
                e.localizedMessage?.let { Log.e("Error Request", it) }
                Toasty.error(this@RegisterActivity, "خطا در برقراری ارتباط با سرور").show()
            }
        }
    }

    /**
     * The empty override makes back press do nothing. This screen is left only through
     * btnChangeMobile or a successful registration.
     */
    override fun onBackPressed() {

    }

    /**
     * The base configuration is copied with fontScale fixed at 1.0, so the system font size
     * setting does not scale this activity's text. applyOverrideConfiguration has to run before
     * resources are first used, which is why it is called in attachBaseContext.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
    }
}

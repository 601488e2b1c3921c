/*
 * Confirms the mobile number passed in by the login screen with a code typed by the user, then
 * signs the user in through two network calls in a fixed order. onCreate starts a 60-second
 * countdown and checks the code locally before handleVerify sends it. A verify response that
 * carries data is saved to preferences and copied into the token, fullName and userId fields.
 * getApiToken then fetches a second token from another client and reads those fields when it opens
 * MainActivity. Every failure path restores the confirm button, hides the loading view and shows a
 * toast.
 */
package ir.soldator.rishehkeshaverzan

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.RetrofitClientLaravelApi
import ir.soldator.rishehkeshaverzan.api.laravel_section.token_api.GetApiTokenRequest
import ir.soldator.rishehkeshaverzan.api.login.verify.VerifyRequest
import ir.soldator.rishehkeshaverzan.databinding.ActivityVerifyCodeBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import ir.soldator.rishehkeshaverzan.utils.TypefaceSpan

class VerifyCodeActivity : AppCompatActivity() {
    /**
     * Set from the input field on each confirm tap, before any check runs.
     */
    private lateinit var verifyCodeText: String
    /**
     * token, fullName and userId are assigned in handleVerify's success branch and read by
     * getApiToken, so they must be set before getApiToken reaches its success branch.
     */
    lateinit var token: String
    lateinit var fullName: String
    lateinit var userId: String
    private lateinit var mobileNumber: String
    lateinit var binding: ActivityVerifyCodeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerifyCodeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Loaded once per onCreate and reused by both validation error spans, so error text uses
        // this asset font.
        val typeface = Typeface.createFromAsset(assets, "iransansx_fanum_regular.ttf")

        val extras = intent.extras
        if (extras != null) {
            if (extras.getString("mobileNumber") != null) {
                mobileNumber = extras.getString("mobileNumber")!!
            }
        }
        binding.txtMobileNumber.text = "شماره موبایل: $mobileNumber"
        // Counts down 60000 ms with a tick each 1000 ms; the first tick shows about "00:59".
        val timer = object : CountDownTimer(60000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                // Minutes and seconds left: 42500 ms shows "00:42".
                val seconds = millisUntilFinished / 1000
                binding.txtTimer.text = "0${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
            }

            @SuppressLint("SetTextI18n")
            override fun onFinish() {
                // After the countdown ends, the label is replaced with a resend prompt and becomes
                // clickable.
                binding.txtTimer.text = "ارسال مجدد پیامک "
                binding.txtTimer.setOnClickListener {
                    // Restarts this same 60-second countdown from the top.
                    start()
                }
            }
        }
        timer.start()
        binding.btnConfirm.setOnClickListener {
            verifyCodeText = binding.verifyCode.text.toString()
            // An empty field and a field shorter than four characters get separate errors, each
            // spanned from 0 to the message length; "12" gets the length error, and both "1234"
            // and "12345" pass on to the request.
            if (TextUtils.isEmpty(verifyCodeText)) {
                // Set the Error.
                val message = SpannableString("کد تایید پیامک شده را وارد کنید")
                message.setSpan(TypefaceSpan(typeface), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.verifyCodeLayout.error = message
            } else if (verifyCodeText.length < 4) {
                // Set the Error.
                val message = SpannableString("کد تایید باید 4 رقمی باشد")
                message.setSpan(TypefaceSpan(typeface), 0, message.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.verifyCodeLayout.error = message
            } else {
                // The button is disabled and the loading view is shown before the request, so
                // repeated taps cannot send duplicate verify calls; each failure path later in the
                // file re-enables the button.
                binding.btnConfirm.isEnabled = false
                binding.btnConfirm.isClickable = false
                binding.loading.visibility = View.VISIBLE
                val request = VerifyRequest(
                    mobileNumber,
                    verifyCodeText
                )
                handleVerify(request)
            }
        }

        binding.btnChangeMobile.setOnClickListener {
            // Goes back to the login screen and finishes this one, so it does not stay on the back
            // stack.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun handleVerify(verifyRequest: VerifyRequest) {
        val retrofitInstance =
            RetrofitClient.getInstance().create(ApiInterface::class.java)
        // Runs in the activity's lifecycle scope, so the call is tied to this activity's
        // lifecycle.
        lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitInstance.verifyCode(verifyRequest)
                if (response.isSuccessful) {
                    // Loading and the button stay as they are while the api token is fetched; a
                    // missing data block restores them along with the status message.
                    if (response.body()?.data != null) {
                        val prefs =
                            PreferenceHelper.customPrefs(this@VerifyCodeActivity, "user_data")
                        // Six user values are written to the "user_data" preference file before
                        // the api token is requested.
                        PreferenceHelper[prefs, "token"] = response.body()!!.data.token
                        PreferenceHelper[prefs, "userId"] =
                            response.body()!!.data.userinfo.id_karbar
                        PreferenceHelper[prefs, "fullName"] =
                            response.body()!!.data.userinfo.family
                        PreferenceHelper[prefs, "mobileNumber"] =
                            response.body()!!.data.userinfo.mobile
                        PreferenceHelper[prefs, "nationalCode"] =
                            response.body()!!.data.userinfo.codemeli
                        PreferenceHelper[prefs, "fatherName"] =
                            response.body()!!.data.userinfo.fathername
                        token = response.body()!!.data.token
                        fullName = response.body()!!.data.userinfo.family
                        userId = response.body()!!.data.userinfo.id_karbar

                        // getApiToken launches its own coroutine and returns right away, so this
                        // coroutine ends here, and errors from the second call are handled inside
                        // getApiToken.
                        getApiToken(GetApiTokenRequest(userId))

                    } else {
                        binding.loading.visibility = View.INVISIBLE
                        binding.btnConfirm.isEnabled = true
                        binding.btnConfirm.isClickable = true
                        Toast.makeText(
                            this@VerifyCodeActivity,
                            response.body()?.status_message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    binding.loading.visibility = View.INVISIBLE
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.isClickable = true
                    Toast.makeText(
                        this@VerifyCodeActivity,
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }

            } catch (e: Exception) {
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.isClickable = true
                binding.loading.visibility = View.INVISIBLE
                // A thrown request restores the controls, logs, and tells the user it failed.
                e.localizedMessage?.let { Log.e("Error Request", it) }
                Toast.makeText(this@VerifyCodeActivity, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Second step of sign-in, run only after a successful verify; it uses a separate Retrofit
     * client from handleVerify.
     */
    suspend fun getApiToken(getApiTokenRequest: GetApiTokenRequest) {
        val retrofitInstance =
            RetrofitClientLaravelApi.getInstance().create(ApiInterface::class.java)

        lifecycleScope.launchWhenCreated {
            try {
                val response = retrofitInstance.getApiToken(getApiTokenRequest)
                if (response.isSuccessful) {
                    val prefs =
                        PreferenceHelper.customPrefs(this@VerifyCodeActivity, "auth_data")
                    // The api token is stored under "api_token" in a separate "auth_data"
                    // preference file.
                    PreferenceHelper[prefs, "api_token"] = response.body()!!.api_token
                    val mainIntent = Intent(
                        this@VerifyCodeActivity,
                        MainActivity::class.java
                    )
                    // These three extras come from the fields set in handleVerify, not from this
                    // response.
                    mainIntent.putExtra("token", token)
                    mainIntent.putExtra("fullName", fullName)
                    mainIntent.putExtra("userId", userId)
                    startActivity(mainIntent)
                    // Finishing here keeps the verify screen off the back stack once MainActivity
                    // opens.
                    finish()
                } else {
                    // A failed token call keeps the user data already saved by handleVerify, and
                    // it lets the user confirm again, which repeats both calls.
                    binding.loading.visibility = View.INVISIBLE
                    binding.btnConfirm.isEnabled = true
                    binding.btnConfirm.isClickable = true
                    Toast.makeText(
                        this@VerifyCodeActivity,
                        response.errorBody()?.string(),
                        Toast.LENGTH_LONG
                    ).show()
                }

            } catch (e: Exception) {
                binding.btnConfirm.isEnabled = true
                binding.btnConfirm.isClickable = true
                binding.loading.visibility = View.INVISIBLE
                e.localizedMessage?.let { Log.e("Error Request", it) }
                Toast.makeText(this@VerifyCodeActivity, "خطا در برقراری ارتباط با سرور", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Locks the font scale to 1 on a copy of the base configuration.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        // The override is applied in attachBaseContext because applyOverrideConfiguration must run
        // before the activity's resources are first used. As a result, sp text sizes ignore the
        // user's system font-size setting on this screen.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1f
        applyOverrideConfiguration(configuration)
    }

    /**
     * Leaving super out blocks the back button. The only ways off this screen are the
     * change-mobile button or a successful sign-in.
     */
    override fun onBackPressed() {

    }
}

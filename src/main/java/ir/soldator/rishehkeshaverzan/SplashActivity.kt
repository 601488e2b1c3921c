/*
 * Shows a full-screen splash, reads the stored token from the "user_data" preferences, and waits
 * three seconds on a background thread. It then opens MainActivity when a token exists, or
 * LoginActivity otherwise, and finishes. The token field is filled in onCreate before the thread
 * starts, and startApp reads that field once the delay ends.
 */
package ir.soldator.rishehkeshaverzan

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowInsets
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import ir.soldator.rishehkeshaverzan.databinding.ActivitySplashBinding
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

class SplashActivity : AppCompatActivity() {

    companion object {
        const val TAG = "ELIAS_LOG"
    }

    lateinit var binding: ActivitySplashBinding

    /**
     * The initial "" is replaced in onCreate by getString's result, which is null when no "token"
     * key is stored.
     */
    private var token: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //hide status bar in splash
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On API level R and above, the status bar is hidden through the insets controller.
            // Older versions fall back to FLAG_FULLSCREEN.
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        //get login values from shared preference
        token=PreferenceHelper.customPrefs(this, "user_data").getString("token", null)

        Log.d(TAG,"token is => ${if (token != null) "present" else "null"}")

        //delay for load
        Thread{
            try {
                // The sleep runs on a plain Thread so the main thread keeps drawing the splash.
                // startApp and finish are then called from that background thread.
                Thread.sleep(3000)
            }catch (_:Exception){
            }
            startApp()
            finish()
        }.start()
    }


    private fun startApp(){
        // Any non-null token, even an empty string, routes to MainActivity.
        if (token != null) {
            startActivity(Intent(this, MainActivity::class.java))
        }else{
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }



    override fun attachBaseContext(newBase: Context?) {
        // As on the register screen, the font scale is pinned to 1.0 so that system font size
        // settings do not change this screen's layout.
        super.attachBaseContext(newBase)
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
    }


}

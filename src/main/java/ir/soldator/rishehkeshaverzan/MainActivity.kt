/*
 * Hosts the app's screens in a single activity and sets shared UI state before any screen runs.
 * onCreate inflates the layout, sets up the status bar, global toast style and toolbar, then
 * connects the nav host's controller to both the action bar and the bottom bar. Screens show or
 * hide the toolbar icons through goneIconToolbar and visibleIconToolbar. attachBaseContext pins
 * the font scale before onCreate, and activity results and permission answers are passed on to the
 * fragments inside the primary navigation fragment.
 */
package ir.soldator.rishehkeshaverzan

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {
    /**
     * Set in onCreate; the icon fields below hold views from it, so calling the toggle methods
     * before onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var icHome: ImageView
    private lateinit var icSetting: ImageView
    private lateinit var icMessages: ImageView
    private lateinit var icSupport: ImageView
    private lateinit var icProfile: ImageView

    private lateinit var navController: NavController

    var icSettingListener = View.OnClickListener { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // فعال کردن حالت نوار وضعیت روشن (دارای متن و آیکون تیره)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true

        // createFromAsset throws if this font file is missing from assets.
        val iranSansTypeface = Typeface.createFromAsset(assets, "iransansx_fanum_regular.ttf")

        // Toasty's config is app-wide, so every later toast uses this typeface, 14 text size and
        // right-to-left layout.
        Toasty.Config.getInstance()
            .setToastTypeface(iranSansTypeface)
            .setTextSize(14)
            .supportDarkTheme(false)
            .setRTL(true)
            .apply()

        val toolbar = binding.toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""

        icSetting = binding.icSetting
        icMessages = binding.icMessages
        icSupport = binding.icSupport
        icProfile = binding.icProfile
        icHome = binding.icHome


        val navView: BottomNavigationView = binding.navView
        // The host's view comes later, in onStart, after this layout is in place: a screen that
        // the system re-creates looks up this activity's views as it builds its own.
        navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController

        // These four destinations count as top level, so they show no Up arrow; with no openable
        // layout there is no drawer, and the fallback returning false means Up from a top level
        // with nothing to pop is not handled further.
        val appBarConfiguration = AppBarConfiguration.Builder(
            R.id.navigation_water, R.id.navigation_news, R.id.navigation_shop,
            R.id.navigation_other_services
        ).setOpenableLayout(null).setFallbackOnNavigateUpListener {
                false
            }.build()

        setupActionBarWithNavController(navController, appBarConfiguration)



        // The last argument is the saveState flag; false means switching tabs does not save and
        // restore each tab's back stack.
        NavigationUI.setupWithNavController(navView, navController, false)
    }



    /**
     * Hides all five icons, home included; visibleIconToolbar brings back only four of them.
     */
    fun goneIconToolbar() {
        icSetting.visibility = View.GONE
        icMessages.visibility = View.GONE
        icSupport.visibility = View.GONE
        icProfile.visibility = View.GONE
        icHome.visibility = View.GONE
    }

    /**
     * The setting, messages, support and profile icons come back; home is shown or hidden by the
     * screens themselves.
     */
    fun visibleIconToolbar() {
        icSetting.visibility = View.VISIBLE
        icMessages.visibility = View.VISIBLE
        icSupport.visibility = View.VISIBLE
        icProfile.visibility = View.VISIBLE
    }

    /**
     * With the top-level set above, navigateUp pops one destination and returns false when there
     * is nothing left to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }


    /**
     * Runs before onCreate, where applyOverrideConfiguration must be called, since it only works
     * before resources are first used.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
        val conf = newBase?.resources?.configuration

        // Ignore the system font scale
        val configuration2 = Configuration(conf)
        // With a system font scale of 1.3, for example, sp text is still drawn at 1.0 size.
        configuration2.fontScale = 1F
        applyOverrideConfiguration(configuration2)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only fragments attached to the primary navigation fragment at this moment receive the
        // result; if there is no primary fragment, nothing is forwarded.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.forEach { frag ->
            frag.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragments ask through this activity; their own handlers get the answers.
        supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.forEach { frag ->
            frag.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val TAG = "ELIAS_LOG"
    }
}

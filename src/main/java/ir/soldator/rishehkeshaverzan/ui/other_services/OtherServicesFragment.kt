/*
 * Hosts a web app in a WebView, with the saved user token in the start URL, and connects the page
 * to native features. onCreateView sets up the WebView and its client, which sends phone, mail,
 * map and payment links to outside apps and hands download links to DownloadManager. It also sets
 * up pull-to-refresh, a retry button and a loading dialog that a background thread dismisses after
 * a delay. Page script can call the "Android" object to show a toast or open the image picker, and
 * onActivityResult sends the picked URI and file path back into the page. Back presses step
 * through WebView history first, and onResume adjusts the host activity's toolbar and bottom
 * navigation.
 */
package ir.soldator.rishehkeshaverzan.ui.other_services

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.ybq.android.spinkit.SpinKitView
import com.github.ybq.android.spinkit.sprite.Sprite
import com.github.ybq.android.spinkit.style.Circle
import com.google.android.material.bottomnavigation.BottomNavigationView

import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.databinding.FragmentOtherServicesBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

class OtherServicesFragment : Fragment() {

    private var _binding: FragmentOtherServicesBinding? = null
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Non-null only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!
    private var otherServicesViewModel: OtherServicesViewModel? = null
    private var webView: WebView? = null
    private lateinit var appUrl: String
    var progressBar: ProgressBar? = null
    private var layoutShowError: ConstraintLayout? = null
    private var webSettings: WebSettings? = null
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Only the pull-to-refresh handler assigns this, so the retry button reloads a page only after
     * at least one refresh.
     */
    private var currentUrl: String? = null
    private var mUploadMessage: ValueCallback<Array<Uri>>? = null
    private val INPUT_FILE_REQUEST_CODE = 1
    var size: Long = 0
    val TAG = "DevTag"
    private val REQUEST_EXTERNAL_STORAGE = 1
    private val PERMISSIONS_STORAGE = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"
    )
    private var mCameraPhotoPath: String? = null
    /**
     * Has the same value as MyJavascriptInterface.SELECT_PHOTO, so onActivityResult matches the
     * picker request that choosePhoto starts.
     */
    val SELECT_PHOTO = 1

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOtherServicesBinding.inflate(inflater, container, false)
        val root: View = binding.root


        // Shown at once and dismissed by the background thread started at the end of this method.
        loadingDialog = LoadingDialog(requireActivity()).also { it.showLoadingDialog() }

        // If no token is stored, string concatenation puts the literal text "null" into the URL.
        var token = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            .getString("token", null)


        appUrl = "https://app.example/expo_viewer?token=" + token


        progressBar = binding.spinKit
        // The cast requires the spinKit view to be a SpinKitView; a Circle sprite becomes its
        // indeterminate animation.
        val wave: Sprite = Circle()
        (progressBar as SpinKitView).indeterminateDrawable = wave

        layoutShowError = binding.layoutShowError


        webView = binding.webView
        webView!!.isVerticalScrollBarEnabled = false
        // Page script sees this object as window.Android and can call only its
        // @JavascriptInterface methods.
        webView!!.addJavascriptInterface(
            MyJavascriptInterface(requireActivity(), requireActivity()),
            "Android"
        )
        webSettings = webView!!.settings
        webSettings!!.javaScriptEnabled = true
        webSettings!!.domStorageEnabled = true
        webSettings!!.defaultTextEncodingName = "utf-8"
        webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings!!.loadWithOverviewMode = true
        webSettings!!.allowFileAccess = true

        webView!!.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                Log.d("webView", "Load Started")


            }


            // Stops the pull-to-refresh spinner; the catch absorbs the exception thrown when
            // binding has already been cleared in onDestroyView.
            override fun onPageFinished(view: WebView, url: String) {
                Log.d("webView", "Load Finished")
                try {
                    binding.swipeRefreshLayout.isRefreshing = false
                } catch (ignored: Exception) {
                }

            }

            override fun shouldOverrideUrlLoading(view1: WebView?, request: WebResourceRequest?): Boolean {


                // A null request gives the string "null", which matches no branch below and falls
                // through to return false.
                val url = request?.url.toString()

                // These schemes go to an outside app through ACTION_VIEW; returning true keeps the
                // WebView from trying to load them.
                if (url.startsWith("tel:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")
                ) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                    return true
                } else {
                    if (url.contains("/payment")) {
                        val paymentUri = Uri.parse(url)
                        val appUri = Uri.parse(appUrl)
                        val target = if (paymentUri.scheme == appUri.scheme &&
                            paymentUri.host != null &&
                            paymentUri.host.equals(appUri.host, ignoreCase = true)
                        ) "$url${if (paymentUri.query != null) "&" else "?"}token=$token" else url
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(target)))
                        return true
                    }
                    // Download links are queued with DownloadManager, and loading in the WebView
                    // is stopped.
                    if (url.contains("download_file")) {
                        Log.d("webView", url)
                        downloadFile(url)

                        view1?.stopLoading()
                        return false
                    }

                    return false
                }
            }
        }


        if (webView != null) {
            webView!!.loadUrl(appUrl)
        }

        swipeRefreshLayout = binding.swipeRefreshLayout
        // Clears the cache, records the URL currently shown and reloads it; onPageFinished then
        // hides the spinner.
        swipeRefreshLayout!!.setOnRefreshListener {
            Log.d("webView", "start reload")
            webView!!.clearCache(true)
            Log.d("webView", "cache clear")
            webSettings!!.cacheMode = WebSettings.LOAD_NO_CACHE
            Log.d("webView", "set cache mode")
            currentUrl = webView!!.url
            Log.d("webView", "currentUrl=> $currentUrl")
            if (currentUrl != null)
                webView!!.loadUrl(currentUrl!!)

        }

        // Swaps the error layout back for the WebView. The reload happens only if currentUrl was
        // set by an earlier refresh.
        binding.btnTry.setOnClickListener {
            if (currentUrl != null)
                webView!!.loadUrl(currentUrl!!)

            webView!!.visibility = View.VISIBLE
            layoutShowError!!.visibility = View.GONE
        }

        // Sleeps for 1.5 seconds off the main thread, so the loading dialog stays up for at least
        // that long before being dismissed.
        val runnable = Runnable {


            try {
                Thread.sleep(1500)
            } catch (ignored: Exception) {
            }

            loadingDialog.dismissLoadingDialog()


        }

        val thread = Thread(runnable)
        thread.start()

        return root
    }

    /**
     * Queues the URL as a system download with a notification that stays visible after it
     * completes; no destination is set here.
     */
    fun downloadFile(url: String) {
        Log.d(TAG, "downloadFile: url = $url")
        val downloadManager =
            (requireActivity().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        downloadManager.enqueue(request)
    }

    class MyJavascriptInterface constructor(activity: Activity, context: Context) {
        private val mContext: Context
        private val mActivity: Activity
        val SELECT_PHOTO = 1

        init {
            mContext = context
            mActivity = activity
        }

        @JavascriptInterface
        fun showToast(toast: String) {
            Toast.makeText(
                mContext,
                toast,
                Toast.LENGTH_SHORT
            ).show()
        }

        /**
         * Starts the image picker through the activity with request code SELECT_PHOTO and returns
         * at once. The fixed "test" string is not the chosen image; the choice arrives later
         * through onActivityResult.
         */
        @JavascriptInterface
        fun choosePhoto(): String {
            val i = Intent(Intent.ACTION_PICK)
            i.type = "image/*"
            ActivityCompat.startActivityForResult(mActivity, i, SELECT_PHOTO, null)
            return "test"
        }


    }


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Uses WebView history while it can go back, and otherwise pops the navigation back stack.
        // Registering with this fragment as lifecycle owner ties the callback to the fragment's
        // lifecycle.
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(true) {

            @SuppressLint("SuspiciousIndentation")
            override fun handleOnBackPressed() {
                if (binding.webView.canGoBack())
                    binding.webView.goBack()
                else
                (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                    .popBackStack()
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            callback
        )

    }


    /**
     * Hides the bottom navigation and support icon and shows the home icon. Home restores the
     * toolbar and bottom navigation and goes to the news screen; profile hides the toolbar icons
     * and goes to the profile screen.
     */
    override fun onResume() {
        super.onResume()

        (activity as MainActivity).visibleIconToolbar()

        val bottomNavView: BottomNavigationView = (activity as MainActivity).findViewById(R.id.nav_view)
        bottomNavView.visibility = View.GONE

        val btnHomeSupport: ImageView = (activity as MainActivity).findViewById(R.id.ic_home)
        btnHomeSupport.visibility = View.VISIBLE
        btnHomeSupport.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()
            btnHomeSupport.visibility = View.GONE
            bottomNavView.visibility = View.VISIBLE
            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_other_services_to_navigation_news)
        }

        val btnSupport: ImageView = (activity as MainActivity).findViewById(R.id.ic_support)
        btnSupport.visibility = View.GONE

        val btnProfile: ImageView = (activity as MainActivity).findViewById(R.id.ic_profile)
        btnProfile.setOnClickListener {
            (activity as MainActivity).goneIconToolbar()

            (activity as MainActivity).findNavController(R.id.nav_host_fragment_activity_main)
                .navigate(R.id.action_navigation_other_services_to_navigation_profile)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * For a successful SELECT_PHOTO result, calls the page's setFileUri with the content URI, then
     * setFilePath with the resolved file path, both escaped. If data is missing, both calls
     * receive the text "null".
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var picturePath: String? = null

        Log.d("dev_tag", "requestCode => $requestCode")



        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK) {

            var selectedImage = data?.data

            webView?.loadUrl("javascript:setFileUri('${jsEscape(selectedImage.toString())}')")

            if (selectedImage != null) {
                picturePath = getRealPathFromURI(requireActivity(), selectedImage)
            }

            webView?.loadUrl("javascript:setFilePath('${jsEscape(picturePath.toString())}')")

        }

    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun jsEscape(value: String): String {
        // Backslashes are escaped first so that the backslashes added before quotes are not
        // doubled. For example, a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'")
    }

    /**
     * Asks the content resolver for the DATA column of the picked image and returns the first
     * row's value. It returns "" when the query yields no cursor, and the finally block closes any
     * cursor that was opened.
     */
    private fun getRealPathFromURI(context: Context, contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {

            val proj = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Images.Media.DATA
            )
            cursor = context.contentResolver.query(contentUri, proj, null, null, null)
            // The -1 fallback occurs only when the cursor is null, and that case returns "" before
            // the index is used.
            val column_index =
                cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DATA) ?: -1
            cursor?.moveToFirst()
            if (cursor == null) return ""
            Log.d("dev_tag", "file path => " + cursor.getString(column_index))
            return cursor.getString(column_index)
        } finally {
            if (cursor != null) {
                cursor.close()
            }
        }
    }
}

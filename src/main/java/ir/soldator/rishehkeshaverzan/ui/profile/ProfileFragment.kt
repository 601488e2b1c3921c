/*
 * Runs the profile screen: onCreateView reads the signed-in user's data from the "user_data"
 * preferences, shows it, and asks ProfileViewModel to fetch and load the member list. The edit,
 * avatar and exit buttons open bottom sheets or a confirm dialog whose actions end in the private
 * request helpers, each of which builds an ApiInterface and hands the work to the view model
 * together with this fragment. The view model receives the fragment so it can reach back into it,
 * for example through binding or refreshCurrentFragment. Logging out clears three preference files
 * and replaces the host activity with LoginActivity.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import com.atwa.filepicker.core.FilePicker
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import ir.soldator.rishehkeshaverzan.LoginActivity
import ir.soldator.rishehkeshaverzan.MainActivity
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.RetrofitClient
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.Data
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.profileEdit.ProfileEditRequest
import ir.soldator.rishehkeshaverzan.databinding.FragmentProfileBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.ConfirmDialogFragment
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {

    /**
     * Set in onCreateView and read through the binding getter, which throws if it is read while
     * this is still null.
     */
    private var _binding: FragmentProfileBinding? = null
    private lateinit var viewModel: ProfileViewModel
    private var loadingDialog: LoadingDialog? = null
    lateinit var token: String
    lateinit var userId: String
    lateinit var prefs: SharedPreferences
    /**
     * Profile values copied from the "user_data" preferences in onCreateView. They pre-fill the
     * edit sheet and may stay null if never stored.
     */
    var fullName: String? = null
    var mobileNumber: String? = null
    var nationalCode: String? = null
    var fatherName: String? = null
    lateinit var wells: List<Data>
    lateinit var deepWellPrefs: SharedPreferences //to save deep well data
    private lateinit var authPrefs: SharedPreferences //to save auth data
    var wellCode: String? = null
    private var circuitCode: String? = null
    private lateinit var contextView: ConstraintLayout
    private val filePicker = FilePicker.getInstance(this)

    companion object {
        fun newInstance() = ProfileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Scoped to this fragment, so the view model lives as long as the fragment does.
        viewModel =
            ViewModelProvider(this).get(ProfileViewModel::class.java)
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        val root = binding.root

        lifecycleScope.launch {
            prefs = PreferenceHelper.customPrefs(requireActivity(), "user_data")
            // token and userId must already be stored, because the !! throws when either key is
            // missing. The member request below and the profile edit both depend on them.
            token = prefs.getString("token", null)!!
            userId = prefs.getString("userId", null)!!
            fullName = prefs.getString("fullName", null)
            mobileNumber = prefs.getString("mobileNumber", null)
            nationalCode = prefs.getString("nationalCode", null)
            fatherName = prefs.getString("fatherName", null)
            showProfileDetails()
            authPrefs = PreferenceHelper.customPrefs(requireActivity(), "auth_data")

            // The shop button is shown and wired only when userId equals one of these five values.
            // For any other id its visibility stays as the layout declares.
            if (
                userId == "643" ||
                userId == "644" ||
                userId == "50" ||
                userId == "6" ||
                userId == "1"
            ) {
                binding.containerFragment.btnGoToShop.visibility = View.VISIBLE
                binding.containerFragment.btnGoToShop.setOnClickListener { view ->
                    view.findNavController()
                        .navigate(R.id.action_navigation_profile_to_navigation_shop)
                }
            }

            // getMembersList returns right after starting its own coroutine, so this block does
            // not wait for the request to finish.
            val getMembersListRequest = MembersListRequest(token, userId)
            getMembersList(getMembersListRequest)

            // Started as a separate coroutine so that loading members does not hold up the block
            // that launches it.
            lifecycleScope.launch(Dispatchers.Main) {
                viewModel.loadMembers(this@ProfileFragment)
            }

        }

        // The retry button of the no-response view hands the reload to the view model.
        binding.notResponse.btnCheckAgain.setOnClickListener {
            lifecycleScope.launch {
                viewModel.checkAgain(this@ProfileFragment)
            }
        }


        deepWellPrefs = PreferenceHelper.customPrefs(requireActivity(), "deep_well_data")

        //submit edit changes profile
        binding.containerFragment.btnEditProfile.setOnClickListener {
            // The sheet's field views are locals that shadow the fragment's properties, so
            // this.fullName and the others are needed to read the stored values.
            val dialog = BottomSheetDialog(requireActivity())

            val view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_edit_profile, null)
            val fullName = view.findViewById<TextInputEditText>(R.id.fullName)
            val fatherName = view.findViewById<TextInputEditText>(R.id.fatherName)
            val nationalCode = view.findViewById<TextInputEditText>(R.id.nationalCode)
            val btnSubmit = view.findViewById<Button>(R.id.btnSubmit)

            fullName.setText(this.fullName)
            fatherName.setText(this.fatherName)
            nationalCode.setText(this.nationalCode)

            // Content is hidden and the loading view shown before the request starts. The text is
            // sent exactly as typed, with no checks, and the fragment's cached name fields are not
            // updated here.
            btnSubmit.setOnClickListener {
                binding.containerFragment.container.isVisible = false
                binding.loading.containerLoading.isVisible = true

                val fullNameSubmit = fullName.text.toString()
                val fatherNameSubmit = fatherName.text.toString()
                val nationalCodeSubmit = nationalCode.text.toString()

                profileEdit(
                    ProfileEditRequest(
                        userId,
                        fullNameSubmit,
                        fatherNameSubmit,
                        nationalCodeSubmit
                    )
                )

                // The sheet closes right after the request starts, without waiting for a response.
                dialog.dismiss()
            }

            dialog.setCancelable(true)
            dialog.setContentView(view)
            dialog.show()
        }

        // exit account from system
        binding.containerFragment.btnExitAccount.setOnClickListener {
            showConfirmDialog()
        }

        // choose avatar from camera or gallery
        binding.containerFragment.btnChooseAvatar.setOnClickListener {
            // Either button starts the picker and dismisses the sheet at once. The picker's
            // callback finishes the work later.
            val dialog = BottomSheetDialog(requireActivity())

            val view = layoutInflater.inflate(R.layout.bottom_sheet_choose_image, null)
            val btnCamera = view.findViewById<Button>(R.id.btnCamera)
            val btnGallery = view.findViewById<Button>(R.id.btnGallery)

            btnCamera.setOnClickListener {
                captureImage()
                dialog.dismiss()
            }

            btnGallery.setOnClickListener {
                pickImage()
                dialog.dismiss()
            }

            dialog.setCancelable(true)
            dialog.setContentView(view)
            dialog.show()
        }


        // Receives the result that a child fragment sets under "requestKey". Only the value "OK"
        // logs out; null or any other value does nothing.
        childFragmentManager.setFragmentResultListener(
            "requestKey",
            this
        ) { _, bundle ->
            // We use a String here, but any type that can be put in a Bundle is supported
            val result = bundle.getString("bundleKey")
            when (result) {
                "OK" -> {
                    //clear preferences after exit
                    prefs.edit().clear().apply()
                    // All three preference files are cleared. apply() updates them in memory at
                    // once and writes to disk in the background, so the next screen already sees
                    // empty values.
                    deepWellPrefs.edit().clear().apply()
                    authPrefs.edit().clear().apply()
                    // Assumes the host activity is MainActivity, and the cast throws otherwise.
                    // finish() then removes it so Back cannot return to the profile.
                    startActivity(
                        Intent(
                            activity as MainActivity,
                            LoginActivity::class.java
                        )
                    )
                    requireActivity().finish()
                }
            }
        }

        return root
    }

    /**
     * The picker result and all of its fields are nullable. The name and path are only logged, and
     * only a non-null file goes on to the loading placeholder and the upload.
     */
    private fun pickImage() {
        filePicker.pickImage {

            val name = it?.name // Picked file Name
            val sizeKb = it?.sizeKb // Picked file Size in Kb
            val file = it?.file // the picked file as File object
            val bitmap = it?.bitmap // the Picked image as a Bitmap

            if (name != null) {
                Log.d("devTag", name)
                Log.d("devTag", file?.absolutePath.toString())
            }
            if (file != null) {
                //start load glide
                val requestOptions = RequestOptions()
                // The loading GIF fills the avatar view while the picked file uploads. With disk
                // and memory cache off, it is loaded fresh each time. If the picker gives no file,
                // no upload starts and the avatar stays as it was.
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.loading_image)
                    .apply(requestOptions.circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(binding.containerFragment.profileImage)
                avatarUpload(file)
            }

        }
    }

    /**
     * Follows the same path as pickImage for a photo taken with the camera: log the name, then
     * show the loading GIF and upload only when a file came back.
     */
    private fun captureImage() {
        filePicker.captureCameraImage {
            val name = it?.name
            val sizeKb = it?.sizeKb
            val file = it?.file // the picked file as File object
            val image = it?.bitmap // the Picked image as a Bitmap

            if (name != null) {
                Log.d("devTag", name)
                Log.d("devTag", file?.absolutePath.toString())
            }
            if (file != null) {
                //start load glide
                val requestOptions = RequestOptions()
                // Uses the same uncached, circle-cropped loading GIF as pickImage, shown until the
                // upload's handler replaces it.
                Glide.with(requireActivity())
                    .asGif()
                    .load(R.drawable.loading_image)
                    .apply(requestOptions.circleCrop().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(binding.containerFragment.profileImage)
                avatarUpload(file)
            }

        }
    }

    /**
     * Shown on childFragmentManager, which is the manager whose result listener is registered in
     * onCreateView.
     */
    private fun showConfirmDialog() {
        // Create an instance of the dialog fragment and show it
        val dialog = ConfirmDialogFragment(
            "از حساب کاربری خود خارج می شوید؟"
        )
        dialog.show(childFragmentManager, "ConfirmDialogFragment")
    }

    /**
     * Runs on every resume, so the toolbar icon is hidden again each time this screen returns. It
     * requires MainActivity as the host.
     */
    override fun onResume() {
        super.onResume()

        //hide toolbar icon in this fragment
        (activity as MainActivity).goneIconToolbar()

    }

    /**
     * Like the helpers below, this builds the service from RetrofitClient's shared instance and
     * starts the view model call on lifecycleScope. The launchWhenCreated block waits until the
     * lifecycle is at least CREATED and is cancelled when the fragment is destroyed.
     */
    internal suspend fun getMembersList(membersListRequest: MembersListRequest) {
        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated { viewModel.fetchMembers(service, membersListRequest, this@ProfileFragment) }
    }

    /**
     * Unlike the other helpers, this uses plain launch, so the call starts right away instead of
     * waiting for the CREATED state.
     */
    internal suspend fun avatars(avatarsRequest: AvatarsRequest) {
        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launch { viewModel.fetchAvatars(service, avatarsRequest, this@ProfileFragment) }
    }

    /**
     * Receives the ProfileEditRequest built from the edit sheet's fields and the stored userId.
     */
    private fun profileEdit(profileEditRequest: ProfileEditRequest) {
        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated { viewModel.fetchProfileEdit(service, profileEditRequest, this@ProfileFragment) }
    }

    /**
     * Receives a non-null file from either pickImage or captureImage, after the loading GIF has
     * been placed in the avatar view.
     */
    private fun avatarUpload(file: File) {
        val service = RetrofitClient.getInstance().create(ApiInterface::class.java)
        lifecycleScope.launchWhenCreated { viewModel.uploadAvatar(file, this@ProfileFragment, service) }
    }

    // Valid once onCreateView has inflated the layout.
    internal val binding get() = _binding!!

    /**
     * reload current fragment
     */
    internal fun refreshCurrentFragment() {
        // Pops the current destination (inclusive = true) and then navigates to the same id, which
        // replaces this screen with a new instance. The !! requires the NavController to have a
        // current destination.
        val id = findNavController().currentDestination!!.id
        findNavController().popBackStack(id, true)
        findNavController().navigate(id)
    }

}

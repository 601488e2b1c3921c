/*
 * Fills the support screen. It shows the app's version name, read from the package manager, and
 * wires three buttons to outside intents: a direct phone call, and browser views of the site and
 * the Instagram page. The view binding is valid only between onCreateView and onDestroyView, and
 * every click handler reads it through the non-null getter.
 */
package ir.soldator.rishehkeshaverzan.ui.support

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ir.soldator.rishehkeshaverzan.databinding.FragmentSupportBinding

/**
 * About us, calling support, the site and Instagram links, and the app's version.
 */
class SupportFragment : Fragment() {

    private var _binding: FragmentSupportBinding? = null
    /**
     * Throws if read after onDestroyView has set _binding to null, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)

        // Flag 0 asks for no extra package data, since only versionName is read.
        val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        binding.versionApp.text = "نسخه ${packageInfo.versionName}"

        // A tap without permission only asks for it; the call is placed on a later tap.
        binding.btnCallSupport.setOnClickListener {
            if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The permission answer goes to the activity under REQUEST_PHONE_CALL, not to this
                // fragment.
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    arrayOf(Manifest.permission.CALL_PHONE),
                    REQUEST_PHONE_CALL
                )
            } else {
                // ACTION_CALL dials at once without a dialer confirmation, which is why it needs
                // CALL_PHONE.
                startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$SUPPORT_PHONE")))
            }
        }
        binding.btnSite.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(SITE_URL)))
        }
        binding.instagramIcon.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(INSTAGRAM_URL)))
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the view hierarchy while the fragment itself may stay alive
        // on the back stack.
        _binding = null
    }

    companion object {
        const val REQUEST_PHONE_CALL = 1
        const val SUPPORT_PHONE = "02100000000"
        const val SITE_URL = "https://risheh.example"
        const val INSTAGRAM_URL = "https://instagram.example/risheh"
    }
}

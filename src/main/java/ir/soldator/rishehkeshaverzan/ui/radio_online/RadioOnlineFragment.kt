/*
 * Hosts the online radio screen. onCreateView gets the RadioOnlineViewModel scoped to this
 * fragment, inflates the FragmentRadioOnlineBinding layout and returns its root. The binding is
 * held in a nullable backing field and read through a non-null accessor, so it is only usable once
 * onCreateView has run. newInstance builds a fresh fragment with no arguments.
 */
package ir.soldator.rishehkeshaverzan.ui.radio_online

import android.content.SharedPreferences
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ir.soldator.rishehkeshaverzan.databinding.FragmentRadioOnlineBinding
import ir.soldator.rishehkeshaverzan.ui.custom_widgets.LoadingDialog

class RadioOnlineFragment : Fragment() {

    private lateinit var radioOnlineViewModel: RadioOnlineViewModel

    /**
     * Set in onCreateView; the binding accessor below throws if this is still null.
     */
    private var _binding: FragmentRadioOnlineBinding? = null
    private lateinit var loadingDialog: LoadingDialog
    lateinit private var prefs:SharedPreferences
    lateinit private var deepWellPrefs: SharedPreferences
    lateinit private var token: String
    lateinit private var wellCode: String

    var mediaPlayer: MediaPlayer? = null
    var play: Button? = null
    var started = false
    var prepared = false
    private val mediaUri = "http://webapp.iranseda.ir/Radio.aspx?VALID=TRUE&CHID=14&T=B&AUTO=TRUE&VALID=TRUE"
    private val stream = "http://bbcmedia.ic.llnwd.net/stream/bbcmedia_radio2_mf_p"

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProvider(this) scopes the ViewModel to this fragment, so the same instance
        // survives configuration changes.
        radioOnlineViewModel = ViewModelProvider(this).get(RadioOnlineViewModel::class.java)

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentRadioOnlineBinding.inflate(inflater, container, false)
        val root: View = binding.root

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    companion object {
        fun newInstance() = RadioOnlineFragment()
    }
}

package ir.soldator.rishehkeshaverzan.ui.custom_widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import ir.soldator.rishehkeshaverzan.R

/**
 * The retry button runs the caller's listener. With isCancelable false, back and outside taps
 * never close it, so the caller must dismiss it.
 */
class NoInternetDialogFragment(private val listener: View.OnClickListener? = null) :
    DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system (no-argument constructor), it has lost its caller's listener.
        // It closes itself; the re-created host shows a new one while still offline.
        if (listener == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.no_internet_dialog, container, false)
        isCancelable = false
        view.findViewById<Button>(R.id.btnCheckAgain)?.setOnClickListener(listener)
        return view
    }
}

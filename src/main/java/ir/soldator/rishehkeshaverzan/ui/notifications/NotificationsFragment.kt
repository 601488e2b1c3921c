/*
 * Inflates the notifications layout and shows NotificationsViewModel's text in a TextView,
 * updating it whenever that LiveData changes. The binding getter throws outside the window from
 * onCreateView to onDestroyView.
 */
package ir.soldator.rishehkeshaverzan.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ir.soldator.rishehkeshaverzan.databinding.FragmentNotificationsBinding

class NotificationsFragment : Fragment()
{

    private val binding get() = _binding!!
    private var _binding: FragmentNotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        val notificationsViewModel = ViewModelProvider(this).get(NotificationsViewModel::class.java)
        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val textView: TextView = binding.textNotifications
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // the captured textView is not written afterwards.
        notificationsViewModel.text.observe(viewLifecycleOwner) { textView.text = it }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }
}

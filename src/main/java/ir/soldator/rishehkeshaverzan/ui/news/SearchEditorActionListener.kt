/*
 * Handles the keyboard's search action on the news search field. It hides the keyboard and checks
 * the text. Blank input only shows a toast. Otherwise it navigates to the search results screen,
 * passing the text under the key "textSearch".
 */
package ir.soldator.rishehkeshaverzan.ui.news

import android.util.Log
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import es.dmoral.toasty.Toasty
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.utils.hideKeyboard

class SearchEditorActionListener(
    private val searchView: EditText,
    private val fragment: NewsFragment
) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v?.let { hideKeyboard(it) }
            Log.d("devDebug", searchView.text.toString())
            val textSearch = searchView.text.toString()
            // Trimming is used only for this check, so a query like "  abc " is passed on with its
            // spaces.
            if (textSearch.trim().isEmpty()) {
                Toasty.info(fragment.requireActivity(), "لطفاً در کادر جستجو واژه مورد نظر خود را بنویسید").show()
                // Returning true marks the action as handled even though no navigation happens.
                return true
            }
            val bundle = bundleOf("textSearch" to textSearch)
            fragment.findNavController().navigate(R.id.action_navigation_news_to_searchResultsMediaFragment, bundle)
            return true
        }
        // Any other action, such as Done or Enter, falls through to the default handling.
        return false
    }
}

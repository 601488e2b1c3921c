/*
 * Picks a well when the well-name field changes, then opens the water screen. onTextChanged finds
 * the well whose name_chah equals the full text, stores its codechah in fragment.wellCode and
 * deepWellPrefs, then navigates. Only onTextChanged does anything.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.text.Editable
import android.text.TextWatcher
import androidx.navigation.findNavController
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.utils.PreferenceHelper

class WellTextWatcher(private val fragment: ProfileFragment) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // first throws when no name matches exactly, for example on partly typed text.
        val selectedWell = fragment.wells.first { it.name_chah == s.toString() }
        fragment.wellCode = selectedWell.codechah
        PreferenceHelper.set(fragment.deepWellPrefs, "wellCode", fragment.wellCode)

        // A null view skips navigation, but the code has already been saved.
        fragment.view?.findNavController()?.navigate(R.id.action_navigation_profile_to_navigation_water)
    }

    override fun afterTextChanged(s: Editable) {

    }

}

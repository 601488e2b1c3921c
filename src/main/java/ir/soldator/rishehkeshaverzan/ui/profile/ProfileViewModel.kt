package ir.soldator.rishehkeshaverzan.ui.profile

import androidx.lifecycle.ViewModel

/**
 * Declares no fields or state for the profile screen to retain.
 */
class ProfileViewModel : ViewModel() {
}

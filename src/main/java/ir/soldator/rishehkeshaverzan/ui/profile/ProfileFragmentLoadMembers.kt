/*
 * Resets the profile screen to its loading state and requests the members list with the fragment's
 * token and userId.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.view.View
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest

internal suspend fun ProfileFragment.loadMembers() {
    binding.notResponse.containerNoResponse.visibility = View.GONE
    binding.loading.containerLoading.visibility = View.VISIBLE
    getMembersList(MembersListRequest(token, userId))
}

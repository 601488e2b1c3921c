/*
 * Loads the user's wells from the members-list endpoint and fills the profile screen's well
 * picker. When wells come back, they are stored in wells and their names go into the dropdown
 * adapter. The current well code is then taken from deepWellPrefs, or from the first well if none
 * is stored, and that well's name is shown. Next, WellTextWatcher is attached, and avatars are
 * requested for that code. An empty list hides the well controls and reveals the main container,
 * while an HTTP error or exception swaps the loading view for the no-response view.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Toast
import ir.soldator.rishehkeshaverzan.R
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest

internal suspend fun ProfileFragment.fetchMembersList(
    apiInterface: ApiInterface,
    membersListRequest: MembersListRequest
) {
    try {
        val response = apiInterface.membersList(membersListRequest)
        if (response.isSuccessful) {
            Log.d("APP_LOG", response.body().toString())
            // A null body and a null or empty data list both take this branch, because the safe
            // call yields null for a missing body.
            if (response.body()?.data.isNullOrEmpty()) {
                binding.containerFragment.changeDeepWellDivider.visibility = View.GONE
                binding.containerFragment.changeDeepWell.visibility = View.GONE
                binding.containerFragment.changeDeepWellDivider.visibility = View.GONE
                binding.containerFragment.lblCurrentDeepWell.visibility = View.GONE
                binding.containerFragment.currentDeepWell.visibility = View.GONE
                binding.containerFragment.deepWells.visibility = View.GONE
                binding.loading.containerLoading.visibility = View.GONE
                binding.containerFragment.container.visibility = View.VISIBLE
            } else {
                wells = response.body()!!.data
                // Names are added in the same order as wells, so adapter position n matches
                // wells[n].
                val items = mutableListOf<String?>()
                for (data in wells) {
                    items.add(data.name_chah)
                }

                val arrayAdapter = ArrayAdapter(
                    requireActivity(),
                    R.layout.item_deep_well_change,
                    items
                )
                binding.containerFragment.textItem.setAdapter(arrayAdapter)
                // A stored code takes priority over the server's order; if no fetched well has
                // that code, first throws NoSuchElementException and the catch block below shows
                // the no-response view.
                if (deepWellPrefs.getString("wellCode", null) != null) {
                    wellCode = deepWellPrefs.getString("wellCode", null)!!
                    val data = wells.first { it.codechah == wellCode }
                    binding.containerFragment.currentDeepWell.setText(data.name_chah)
                } else {
                    // No stored well yet: fall back to the first one returned
                    wellCode = response.body()!!.data[0].codechah
                    val data = wells.first { it.codechah == wellCode }
                    binding.containerFragment.currentDeepWell.setText(data.name_chah)
                }
                binding.containerFragment.textItem.addTextChangedListener(WellTextWatcher(this))
                // Both branches above assign wellCode before this call, so avatars always receives
                // the code of the well whose name is displayed.
                avatars(AvatarsRequest(wellCode!!, token))
            }
        } else {
            Toast.makeText(
                requireActivity(),
                response.errorBody()?.string(),
                Toast.LENGTH_LONG
            ).show()
            binding.loading.containerLoading.visibility = View.GONE
            binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        }
    } catch (e: Exception) {
        // Any thrown exception, including one from the lookups above, ends in the same screen as
        // an HTTP error but is only logged, not toasted.
        binding.loading.containerLoading.visibility = View.GONE
        binding.notResponse.containerNoResponse.visibility = View.VISIBLE
        e.localizedMessage?.let { Log.e("APP_LOG", it) }
    }
}

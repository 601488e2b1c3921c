/*
 * Every method here is a suspend function that hands the work back to the ProfileFragment it is
 * given. Member loading and the profile edit call fragment methods directly. Avatar fetching and
 * uploading build a one-off task from their arguments and run it. Callers must invoke these
 * methods from a coroutine.
 */
package ir.soldator.rishehkeshaverzan.ui.profile

import androidx.lifecycle.ViewModel
import ir.soldator.rishehkeshaverzan.api.ApiInterface
import ir.soldator.rishehkeshaverzan.api.farmers.avatars.AvatarsRequest
import ir.soldator.rishehkeshaverzan.api.farmers.memberList.MembersListRequest
import ir.soldator.rishehkeshaverzan.api.profileEdit.ProfileEditRequest
import java.io.File

/**
 * Runs the profile screen's requests; the results go straight to the fragment's views.
 */
class ProfileViewModel : ViewModel() {

    suspend fun loadMembers(fragment: ProfileFragment) = fragment.loadMembers()

    /**
     * This is the same call as loadMembers, so a retry takes the identical fragment path.
     */
    suspend fun checkAgain(fragment: ProfileFragment) = fragment.loadMembers()

    suspend fun fetchMembers(
        service: ApiInterface,
        request: MembersListRequest,
        fragment: ProfileFragment
    ) = fragment.fetchMembersList(service, request)

    suspend fun fetchAvatars(service: ApiInterface, request: AvatarsRequest, fragment: ProfileFragment) =
        AvatarsTask(service, request, fragment).load()

    suspend fun fetchProfileEdit(
        service: ApiInterface,
        request: ProfileEditRequest,
        fragment: ProfileFragment
    ) = fragment.sendProfileEdit(service, request)

    suspend fun uploadAvatar(file: File, fragment: ProfileFragment, service: ApiInterface) =
        AvatarUploadTask(file, fragment, service).upload()
}

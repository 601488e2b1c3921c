/*
 * Hosts a second player view in a black, title-less full-screen dialog. On back, the fragment's
 * player returns to its inline view, that view becomes the current player, and the activity goes
 * back to portrait.
 */
package ir.soldator.rishehkeshaverzan.ui.water

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.widget.ImageButton

import androidx.fragment.app.FragmentActivity

import com.google.android.exoplayer2.ui.StyledPlayerView

import ir.soldator.rishehkeshaverzan.R

@Suppress("DEPRECATION")
class WaterFragmentFullScreenDialog(
    private val fragment: WaterFragment,
    private val fullScreenPlayerView: StyledPlayerView,
    activity: FragmentActivity,
) :
    Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Override the back button behavior to switch back to the original player
        fragment.playerView?.findViewById<ImageButton>(R.id.exo_fullscreen)
            ?.setImageResource(R.drawable.ic_fullscreen_expand)
        fragment.player?.let {
            // Skipped when the fragment has no player; otherwise the player moves from the
            // full-screen view to the inline one.
            StyledPlayerView.switchTargetView(it, fullScreenPlayerView, fragment.playerView)
        }
        fragment.currentPlayer = fragment.playerView
        fragment.requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onBackPressed()
    }

}

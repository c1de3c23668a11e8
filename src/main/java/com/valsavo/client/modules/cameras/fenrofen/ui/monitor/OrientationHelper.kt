/*
 * Switches the monitor activity between a fullscreen landscape player and a portrait player shown
 * below the toolbar. checkOrientation picks a direction, applies the layout, refreshes the
 * fullscreen icon and reassigns the surface's layout params. toLandscape and toPortrait edit the
 * activity's views and window flags. Each one also records the result in a single shared flag, so
 * every activity using the object shares that state. actualOrientation and requestedOrientation
 * read that flag.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import coil.imageLoader
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.utils.AndroidUtils

object OrientationHelper {
    
    /**
     * Stores the last layout that was applied. Only toLandscape and toPortrait write it, and it
     * starts as portrait.
     */
    private var isLandscape = false

    /**
     * The parameter shadows the stored field, so the code below names the field as
     * OrientationHelper.isLandscape. Because both branches update that field first, the icon
     * matches the requested layout.
     */
    fun FenrofenMonitorActivity.checkOrientation(params: ConstraintLayout.LayoutParams?, isLandscape: Boolean) {
        if (isLandscape) {
            // An empty ratio removes the 16:9 constraint so the surface can fill the screen.
            params?.dimensionRatio = ""
            toLandscape(params)
        } else {
            params?.dimensionRatio = "16:9"
            toPortrait(params)
        }
        val imageView = playerBinding.icFullscreen
        // Icon reflects the state stored by toLandscape/toPortrait
        val imageSourceId = if (OrientationHelper.isLandscape) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(imageSourceId)
                .target(imageView)
                .build()
        )
        // The params are reassigned rather than only mutated so the changed ratio and bias are
        // applied to the surface.
        params?.let { videoSurfaceView.layoutParams = it }
    }

    fun FenrofenMonitorActivity.toLandscape(params: ConstraintLayout.LayoutParams?) {
        // The player root fills the whole parent in both directions.
        playerBinding.root.layoutParams = ConstraintLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)

        binding.toolbar.visibility = View.GONE
        with(AndroidUtils) { binding.root.setPaddingRTL(0, 0, 0, 0) }
        binding.contentFrame.visibility = View.GONE
        supportActionBar?.hide()
        // Fullscreen hides the status bar. toPortrait clears this flag.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding.content.setBackgroundColor(ContextCompat.getColor(this, com.valsavo.client.R.color.black))
        // A bias of 0.5 centres the surface vertically. Portrait uses 0.0 to pin it to the top.
        params?.verticalBias = 0.5f

        // A safe cast is used, so the ratio is reset only when the params are constraint params.
        // Height and width are set either way.
        playerBinding.llVideo.layoutParams?.apply {
            height = MATCH_PARENT
            width = MATCH_PARENT
            (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = ""
        }

        binding.fenrofenCamPlayer.preview.layoutParams?.apply {
            height = MATCH_PARENT
            width = MATCH_PARENT
            (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = ""
        }

        OrientationHelper.isLandscape = true
    }

    fun FenrofenMonitorActivity.toPortrait(params: ConstraintLayout.LayoutParams?) {
        binding.toolbar.visibility = View.VISIBLE
        // WRAP_CONTENT lets the 16:9 children below decide the player's height.
        playerBinding.root.layoutParams = ConstraintLayout.LayoutParams(
            MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // Cloning the current constraints and reconnecting only the player's top anchors the
        // player under the toolbar again. All other constraints stay as they were.
        val cs = ConstraintSet()
        cs.clone(binding.content)
        cs.connect(
            R.id.fenrofen_cam_player,
            ConstraintSet.TOP,
            R.id.toolbar,
            ConstraintSet.BOTTOM,
            0
        )
        cs.applyTo(binding.content)
        binding.contentFrame.visibility = View.VISIBLE
        with(AndroidUtils) { binding.root.setPaddingRTL(0, 0, 0, 0) }
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar?.show()
        binding.content.setBackgroundColor(
            ThemeColorsRepository.surfaceColor(this)
        )
        params?.verticalBias = 0.0f

        playerBinding.llVideo.layoutParams?.apply {
            // A height of 0 lets the 16:9 ratio derive the height from the full width. For
            // example, a width of 1080 gives a height of 607.
            height = 0
            width = MATCH_PARENT
            (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = "16:9"
        }

        binding.fenrofenCamPlayer.preview.layoutParams.apply {
            height = 0
            width = MATCH_PARENT
            (this as? ConstraintLayout.LayoutParams)?.dimensionRatio = "16:9"
        }

        OrientationHelper.isLandscape = false
    }

    /**
     * Returns the orientation matching the stored layout.
     */
    fun FenrofenMonitorActivity.actualOrientation() = if (!OrientationHelper.isLandscape) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * Returns the opposite of the stored layout, which is the orientation to switch to when
     * toggling.
     */
    fun FenrofenMonitorActivity.requestedOrientation() = if (OrientationHelper.isLandscape) {
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    } else {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
}

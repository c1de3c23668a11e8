/*
 * Drives a Yoosee camera live view on a tablet layout, switching the video between a 16:9
 * half-screen pane and a fullscreen layout. In fullscreen the toolbar, list and bottom bar are
 * hidden, and so is the video page in landscape. fullClick and halfClick set isFullscreen and go
 * through setFullscreen, which resizes the rP2pview container and then, in a posted task, tells
 * p2pview and any fragment tagged "player" about the new mode. Recording either records on the
 * phone, which may first need a storage permission, or toggles SD card recording on the camera.
 * The lifecycle callbacks share the enteredInPIP, returnedFromPIP, afterOnStop and releasedOnPause
 * flags: onPause or onStop releases the stream, onResume restarts live playback, and
 * picture-in-picture changes adjust both.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.Manifest
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.IFullfscreenFragment
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.screenHeight
import com.valsavo.client.utils.screenWidth
import timber.log.Timber

class TabletYooseeActivity : BaseYooseeActivity() {
    /**
     * Mode chosen by the last fullClick or halfClick; resetControls and onSetWindowFlags read it
     * to decide which button and which window flag to restore.
     */
    private var isFullscreen = false
    /**
     * Set when onPause released the stream outside PIP, so onResume restarts playback even if
     * onStop never ran; it is cleared at the end of onResume.
     */
    private var releasedOnPause = false

    /**
     * Fullscreen hides the chrome and paints tabletContainer black, while half-screen restores the
     * chrome on a transparent background. pageVideos is touched only in landscape, so in portrait
     * its visibility is left as it was.
     */
    private fun setFullscreen(fullscreen: Boolean) {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity setFullscreenForTablet $fullscreen")

        if (fullscreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (isLandscape()) {
                AndroidUtils.setVisibilityIfNeed(binding.pageVideos, View.GONE)
            }
            AndroidUtils.setVisibilityIfNeed(binding.bottomContainer, View.GONE)
            binding.tabletContainer?.setBackgroundColor(ContextCompat.getColor(this, R.color.black))
            setFullscreenButtonsVisible(true)
            binding.toolbar.visibility = View.GONE
            AndroidUtils.setVisibilityIfNeed(binding.list, View.GONE)
            setP2PViewFullscreen(true)

        } else {
            if (isLandscape()) {
                AndroidUtils.setVisibilityIfNeed(binding.pageVideos, View.VISIBLE)
            }
            binding.tabletContainer?.setBackgroundColor(Color.TRANSPARENT)
            setFullscreenButtonsVisible(false)
            AndroidUtils.setVisibilityIfNeed(binding.bottomContainer, View.VISIBLE)
            binding.toolbar.visibility = View.VISIBLE
            AndroidUtils.setVisibilityIfNeed(binding.list, View.VISIBLE)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            setP2PViewFullscreen(false)
        }

    }

    /**
     * The "H," prefix makes ConstraintLayout derive the height from the width. In fullscreen a
     * 1920x1200 screen gives "H,1920:1200"; otherwise the ratio is fixed at 16:9.
     */
    private fun setP2PViewFullscreen(fullscreen: Boolean) {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity setFullscreenToP2PView $fullscreen")
        if (fullscreen)
            binding.rP2pview.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "H,${screenWidth}:${screenHeight}"
                }
            }
        else
            binding.rP2pview.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    dimensionRatio = "H,16:9"
                }
            }
        binding.rP2pview.requestLayout()
        // The p2pview work is posted, so it runs later on the UI thread, after this method and the
        // layout request above have returned.
        binding.p2pview.post {
            Timber.tag("[Yoosee]").d("TabletYooseeActivity setFullscreenToP2PView binding.p2pview.post ")
            if (fullscreen) {
                binding.p2pview.fullScreen(mChannelID)
            } else {
                binding.p2pview.halfScreen(mChannelID)
            }
            // The orientation is read from the application context's current resources, not from
            // this activity's configuration.
            binding.p2pview.setOritation(mChannelID, ValsavoApplication.context.resources.configuration.orientation)
            // After fullScreen or halfScreen, p2pview is reset to fill its RelativeLayout parent,
            // so its size follows rP2pview's new ratio.
            binding.p2pview.layoutParams = (binding.p2pview.layoutParams as RelativeLayout.LayoutParams).apply {
                width = RelativeLayout.LayoutParams.MATCH_PARENT
                height = RelativeLayout.LayoutParams.MATCH_PARENT
            }
            binding.p2pview.requestLayout()
            // The fragment is notified only if it exists and implements IFullfscreenFragment;
            // otherwise nothing more happens.
            val fragment = supportFragmentManager.findFragmentByTag("player")
            if (fragment is IFullfscreenFragment) {
                fragment.fullScreen(fullscreen)
            }
        }
    }

    /**
     * On API level 26 both buttons stay hidden in every mode. Elsewhere exactly one is visible:
     * half-screen while fullscreen, full-screen otherwise.
     */
    private fun setFullscreenButtonsVisible(fullscreen: Boolean) {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity showFullscreenButtons $fullscreen")
        if (Build.VERSION.SDK_INT == 26) {
            AndroidUtils.setVisibilityIfNeed(binding.ivHalfScreen, View.GONE)
            AndroidUtils.setVisibilityIfNeed(binding.ivFullScreen, View.GONE)
        } else {
            AndroidUtils.setVisibilityIfNeed(binding.ivHalfScreen, if (fullscreen) View.VISIBLE else View.GONE)
            AndroidUtils.setVisibilityIfNeed(binding.ivFullScreen, if (fullscreen) View.GONE else View.VISIBLE)
        }
    }

    /**
     * Recording starts only if camEntity holds a camera. The selected state of llLive and
     * ivRecordvideo copies phoneRecord as it stands after the call, rather than being forced to
     * true.
     */
    private fun startLocalRecord() {
        camEntity.value?.let { cam -> YooseeManager.startLocalRecord(cam, mChannelID) }
        Timber.tag("[Yoosee]").d("TabletYooseeActivity startLocalRecord $phoneRecord")
        if (phoneRecord) {
            Toast.makeText(this, com.valsavo.client.strings.R.string.phone_record_alert, Toast.LENGTH_LONG).show()
        }
        binding.llLive.isSelected = phoneRecord
        binding.ivRecordvideo.isSelected = phoneRecord
    }

    /**
     * The icons and phoneRecord are cleared even when camEntity is empty, so the UI always returns
     * to idle.
     */
    private fun stopLocalRecord() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity stopLocalRecord")
        camEntity.value?.let { cam -> YooseeManager.stopLocalRecord(cam, mChannelID) }
        binding.ivRecordvideo.isSelected = false
        binding.llLive.isSelected = false
        phoneRecord = false
    }

    override fun fullClick() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity fullClick")

        isFullscreen = true
        setFullscreen(isFullscreen)
    }

    override fun halfClick() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity halfClick")

        isFullscreen = false
        setFullscreen(isFullscreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onCreate")

        initActivity()
        setFullscreenButtonsVisible(false)

        // On API 26 and up, PIP parameters are updated from rP2pview. If it is already laid out
        // with no pending layout this happens at once; otherwise it waits for the first layout
        // change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(binding) {
                with(rP2pview) {
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        updatePictureInPictureParams()
                    } else {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so later layout changes do
                                // not update the PIP parameters again.
                                removeOnLayoutChangeListener(this)
                                updatePictureInPictureParams()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Does nothing on this screen, so calls from shared code have no effect here.
     */
    override fun viewPagerEnable(enable: Boolean) {
    }


    /**
     * On grant it starts phone recording and rescans media; on denial it only shows a toast and
     * recording does not start.
     */
    private val permissionLauncher3 = registerForActivityResult(

        ActivityResultContracts.RequestPermission()
    ) { b ->
        Timber.tag("[Yoosee]").d("TabletYooseeActivity requestPermissionLauncher $b ")

        if (b) {
            startLocalRecord()
            scanMediaRecords()
        } else
            Toast.makeText(this, com.valsavo.client.strings.R.string.files_permission_required, Toast.LENGTH_LONG).show()
    }

    /**
     * An active phone recording is always stopped first. Without SD recording, phone recording
     * needs the storage permission; with phoneRecord false, SD off and no permission, only the
     * request is launched, and recording starts in its callback.
     */
    override fun onRecordVideoClick() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onRecordVideoClick")

        if (phoneRecord)
            stopLocalRecord()
        else if (!isSdRecordEnabled && !hasExternalDirectoryPermission())
            permissionLauncher3.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else if (!isSdRecordEnabled)
            startLocalRecord()
        else {
            // With SD recording, ivRecordvideo's selected state acts as the record state and is
            // flipped after each start or stop. If camEntity is empty, nothing changes, not even
            // the icon.
            camEntity.value?.let { cam ->
                if (binding.ivRecordvideo.isSelected)
                    YooseeManager.stopSdRecord(cam)
                else
                    YooseeManager.startSdRecord(cam)
                binding.ivRecordvideo.isSelected = !binding.ivRecordvideo.isSelected
            }
        }
    }

    /**
     * afterOnStop tells onResume to restart playback. Outside PIP the stream was already released
     * in onPause; in PIP it is released here instead.
     */
    override fun onStop() {
        super.onStop()
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onStop")

        afterOnStop = true
        if (enteredInPIP) {
            release()
            binding.p2pview.isVisible = false
        }
    }

    /**
     * In PIP the activity is paused while its video is still shown, so the stream is released on
     * pause only outside PIP.
     */
    override fun onPause() {
        super.onPause()
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onPause")

        if (!enteredInPIP) {
            release()
            binding.p2pview.isVisible = false
            releasedOnPause = true
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.tag("[Yoosee]")
            .d("TabletYooseeActivity onResume afterOnStop $afterOnStop fromVideoPlayback $fromVideoPlayback " +
                "returnedFromPIP $returnedFromPIP")

        // Live playback restarts only when resuming after onStop or a release in onPause, and not
        // from video playback. A return from PIP is handled by the next block, or not at all.
        if ((afterOnStop || releasedOnPause) && !fromVideoPlayback) {
            fromSettings = false
            if (!returnedFromPIP)
                playLive()
        }

        // Returning from PIP with no "player" fragment finishes the channel and restarts live.
        // With the fragment present, no restart happens on this path.
        if (supportFragmentManager.findFragmentByTag("player") == null && returnedFromPIP) {
            Timber.tag("[Yoosee]").d("TabletYooseeActivity YooseeManager.finish($mChannelID)")
            YooseeManager.finish(mChannelID)
            playLive()
        }

        // Each flag applies to a single resume, so all three are reset here.
        returnedFromPIP = false
        afterOnStop = false
        releasedOnPause = false
    }

    /**
     * If the lifecycle is only CREATED, the activity is stopped when the mode changes, so the
     * global reference is cleared and the task finished instead of restoring the UI.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onPictureInPictureModeChanged $isInPictureInPictureMode")

        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            ValsavoApplication.currentPIPActivity = null
            finishAndRemoveTask()
        } else {
            // These flags are read by onStop, onPause, onResume and onConfigurationChanged, and
            // currentPIPActivity is visible application-wide.
            if (isInPictureInPictureMode) {
                ValsavoApplication.currentPIPActivity = this
                enteredInPIP = true
            } else {
                ValsavoApplication.currentPIPActivity = null
                returnedFromPIP = true
                enteredInPIP = false
            }
            binding.toolbar.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.pageVideos.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.bottomContainer.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.dummyView?.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.containerInfo.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.fullscreenControl.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.llLive.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            binding.tvSpectators.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
            // The video uses the fullscreen ratio while in PIP and the 16:9 half-screen ratio on
            // return.
            setP2PViewFullscreen(isInPictureInPictureMode)

            // On leaving PIP, the fragment's fullScreen(false) waits for p2pview's next global
            // layout and then delayOnLifeCycle, so it runs against the restored layout. The
            // listener removes itself, so it runs once. The fragment is looked up again at that
            // point, in case it was removed meanwhile.
            if (!isInPictureInPictureMode) {

                supportFragmentManager.findFragmentByTag("player")?.let { fragment ->
                    if (fragment is IFullfscreenFragment) {
                        binding.p2pview.viewTreeObserver.addOnGlobalLayoutListener(
                            object : ViewTreeObserver.OnGlobalLayoutListener {
                                override fun onGlobalLayout() {
                                    binding.p2pview.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                    binding.p2pview.delayOnLifeCycle {
                                        (supportFragmentManager.findFragmentByTag("player") as? IFullfscreenFragment)?.fullScreen(
                                            isInPictureInPictureMode
                                        )
                                    }
                                }
                            }
                        )
                    }
                }
            }

            // With a player fragment, these controls stay hidden in both modes, overriding the
            // VISIBLE values set above. controlInPIP receives true when leaving PIP.
            supportFragmentManager.findFragmentByTag("player")?.let { fragment ->
                if (fragment is IFullfscreenFragment) {
                    binding.fullscreenControl.visibility = View.GONE
                    binding.llLive.visibility = View.GONE
                    binding.tvSpectators.visibility = View.GONE
                    binding.containerInfo?.visibility = View.GONE
                    binding.ivFullScreen.visibility = View.GONE
                    fragment.controlInPIP(!isInPictureInPictureMode)
                }
            }
        }
    }

    /**
     * Shows only the button for the current mode; it neither hides the other button nor applies
     * the API 26 rule of setFullscreenButtonsVisible.
     */
    override fun resetControls() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity resetControls $isFullscreen")
        if (isFullscreen)
            binding.ivHalfScreen.setVisibility(View.VISIBLE)
        else
            binding.ivFullScreen.setVisibility(View.VISIBLE)
    }

    /**
     * While in PIP, each configuration change reapplies the fullscreen layout, recomputing the
     * ratio from screenWidth and screenHeight.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onConfigurationChanged")
        if (enteredInPIP) {
            setP2PViewFullscreen(true)
        }
    }

    /**
     * FLAG_FULLSCREEN is kept only in landscape fullscreen. Portrait in fullscreen mode clears it,
     * unlike setFullscreen, which sets it in either orientation.
     */
    override fun onSetWindowFlags() {
        Timber.tag("[Yoosee]").d("TabletYooseeActivity onSetWindowFlags")
        if (isLandscape() && isFullscreen) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
}

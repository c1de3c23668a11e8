/*
 * Runs the tablet screen for one camera. onCreate first points playerBinding and
 * cameraControlsBinding at parts of the inflated layout, because every later setup and subscribe
 * step reads them. It then builds the GL video surface and hands it to FenrofenMonitorViewModel,
 * wires touch and click handlers, subscribes to that view model's video flows and to
 * ControlViewModel's defence, sound and mic flows, and replaces the playback fragment in
 * calendar_frame. Lifecycle callbacks forward start, stop, resume and pause to the view model for
 * video and audio focus. Fullscreen and picture-in-picture each hide the toolbar, the records page
 * and the controls, and move the divider guideline to 0.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import android.Manifest.permission.RECORD_AUDIO
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Rational
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.fenrofen.sdk.FenrofenUser
import com.fenrofen.sdk.bean.CameraInfo
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityFenrofenCamTabletBinding
import com.valsavo.client.databinding.FenrofenCamControlsBinding
import com.valsavo.client.databinding.FenrofenCamPlayerBinding
import com.valsavo.client.modules.cameras.inewcam.monitor.PipParamsFactory
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.new_control.controls.ControlViewModel
import com.valsavo.client.modules.cameras.new_control.records.PlaybackFragment
import com.valsavo.client.modules.cameras.new_control.records.interfaces.IPlaybackActivity
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.ui.custom.gestures.CustomGestureDetector
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.getScreenHeight
import com.valsavo.client.utils.getScreenWidth
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.launchAndCollectIn
import com.valsavo.client.utils.recordPermissionNeverAskAgain
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Tablet screen for one Fenrofen camera: live video with player controls, camera controls and a
 * playback fragment. It serves as the IPlaybackActivity for that fragment.
 */
class FenrofenMonitorActivityTablet : BaseActivity(), IPlaybackActivity {

    /**
     * The delegate inflates the layout, and onCreate passes binding.root to setContentView before
     * any view in it is touched.
     */
    internal val binding: ActivityFenrofenCamTabletBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Read from the CAMERA_INFO intent extra. It feeds the view model parameters, the controls
     * view model's device id and the PlaybackFragment arguments.
     */
    private val cameraInfo: CameraInfo by argNotNull(CAMERA_INFO)
    /**
     * Koin builds this with the same playbackInterfaceHolder and startInterfaceHolder instances
     * that onCreate passes to PlaybackFragment, so the view model and the fragment share them.
     */
    internal val viewModel by viewModel<FenrofenMonitorViewModel> { parametersOf(cameraInfo, houseId, playbackInterfaceHolder, startInterfaceHolder) }

    /**
     * Created lazily on the first touch of the player background. Each action gets this activity
     * as its only argument, so it can reach the internal members such as binding, viewModel and
     * pendingJob.
     */
    private val gestureDetector: CustomGestureDetector by lazy {
        CustomGestureDetector(
            context = this,
            listener = CustomGestureDetector.Listener(
                onScroll = PanGestureAction(this),
                onScale = ScaleGestureAction(this),
                onDoubleTap = ZoomResetAction(this),
                onSingleTap = ControlsToggleAction(this),
                rotateHorizontal = RotateHorizontalAction(this),
                rotateVertical = RotateVerticalAction(this),
            )
        )
    }

    /**
     * Assigned in setupVideoSurface during onCreate. onDestroy uses it without a check.
     */
    internal lateinit var videoSurfaceView: PPSGLSurfaceView
    /**
     * This and playerBinding refer to views inside binding. They are set at the start of onCreate,
     * ahead of every method that reads them.
     */
    internal lateinit var cameraControlsBinding: FenrofenCamControlsBinding
    internal lateinit var playerBinding: FenrofenCamPlayerBinding

    /**
     * Read from the "house" intent extra and passed to both view models, the playback fragment and
     * the settings fragment.
     */
    private val houseId: Int by argNotNull("house")

    /**
     * Holds the timer that hides the player controls. subscribePlayButton cancels and replaces it,
     * and onPause cancels it.
     */
    internal var pendingJob: Job? = null

    /**
     * The getter is renamed on the JVM because its default name, isFromNotification, would clash
     * with the private function of the same name below.
     */
    @get:JvmName("isFromNotificationValue")
    private val isFromNotification: Boolean by lazy { intent.hasExtra("notification") }

    /**
     * Nothing in this class changes this value. When play is deselected, the video controls and
     * pause button take their visibility from it.
     */
    private var autoPlay = true
    /**
     * While false, a short tap on the player background closes the quality selector.
     */
    private var keepQualitySelector = false
    /**
     * Mirrors the latest value of viewModelControls.mute.
     */
    private var isSoundMuted = false

    private val notificationManager: NotificationManager by Di.inject()
    private val playbackInterfaceHolder: PlaybackInterfaceHolder by Di.inject()
    private val startInterfaceHolder: StartInterfaceHolder by Di.inject()
    /**
     * The interactor and preferences repository are resolved from Di when the view model is first
     * created, then passed with this camera's device id and the house id.
     */
    private val viewModelControls: ControlViewModel by viewModel {
        val interactor: FenrofenCameraInteractor by Di.inject()
        val preferencesRepository: FenrofenPreferencesRepository by Di.inject()
        parametersOf(
            interactor,
            preferencesRepository,
            cameraInfo.deviceID,
            houseId
        )
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Back always finishes the activity. getOnBackPressedCallback hands this callback to the base
     * class, and onCreate also adds it to the dispatcher.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    /**
     * Passes the current selected state to the view model unchanged. The view model decides what
     * to do, and isSelectedPlayButton feeds the result back. When the button was selected, it is
     * hidden at once instead of waiting for the flow.
     */
    private fun onPauseClick(binding: FenrofenCamPlayerBinding, v: View) {
        val selected = binding.ivPause.isSelected
        viewModel.playButtonClicked(selected)
        if (selected) {
            binding.ivPause.isVisible = false
        }
    }

    private fun onQualityClick(v: View) {
        viewModel.qualityClicked()
    }

    private fun onPlayLiveClick(v: View) {
        viewModel.playLive()
    }

    /**
     * Every assignment reruns all of the layout changes below, even when the value is unchanged.
     * Because the setter reads playerBinding, it must not be assigned before onCreate sets that
     * property.
     */
    private var isFullscreen = false
        set(value) {
            field = value
            binding.toolbar.isVisible = !value
            binding.pageRecords.isVisible = !value
            // Обновляем иконку кнопки
            val icon = if (value) R.drawable.ic_exit_fullscreen else R.drawable.ic_fullscreen
            playerBinding.icFullscreen.load(icon)

            // The field is already updated at this point, so updateConstraints sees the new mode.
            updateConstraints()

            // Переключение вьюшек
            binding.pageControls.pageControls.isVisible = !value
            // Reads the property rather than value. Both agree, because the field was assigned
            // first.
            binding.playOnlineBtn.isVisible = !isFullscreen
            // At 0 the player gets the whole width. Otherwise the divider sits at 35% of the
            // parent.
            binding.dividerGuideline.setGuidelinePercent(if (isFullscreen) 0.0f else 0.35f)

            // Обновляем пропорции видео
            if (isFullscreen) {
                playerBinding.llVideo.layoutParams = (playerBinding.llVideo.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // The ratio follows the screen. For example, a 2560×1600 screen gives
                    // "H,2560:1600", so the video fills it.
                    dimensionRatio = "H,${getScreenWidth()}:${getScreenHeight()}"
                }
            } else {
                // Same view as playerBinding.llVideo, since playerBinding is
                // binding.fenrofenCamPlayer.
                playerBinding.llVideo.layoutParams = (binding.fenrofenCamPlayer.llVideo.layoutParams as ConstraintLayout.LayoutParams).apply {
                    // Restores the fixed 16:9 frame that is used outside fullscreen.
                    dimensionRatio = "H,16:9"
                }
            }
        }

    // Attaches the player either to the whole parent (fullscreen) or below the toolbar
    private fun updateConstraints() {
        // The constraints are cloned from the same container they are applied to below. Applying
        // them to the other container would drop its existing constraints.
        val constraintSet = ConstraintSet()
        constraintSet.clone(if (isLandscape()) binding.playerContent else binding.content)
        if (isFullscreen) {
            constraintSet.connect(R.id.fenrofen_cam_player, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.fenrofen_cam_player, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        } else {
            // With no bottom constraint, the player hangs from the toolbar and takes its height
            // from the dimension ratio.
            constraintSet.clear(R.id.fenrofen_cam_player, ConstraintSet.BOTTOM)
            constraintSet.connect(R.id.fenrofen_cam_player, ConstraintSet.TOP, R.id.toolbar, ConstraintSet.BOTTOM)
        }
        constraintSet.applyTo(if (isLandscape()) binding.playerContent else binding.content)
    }

    /**
     * Each click handler wraps its view-model call in runCatching, so any exception it throws is
     * dropped and the tap does nothing.
     */
    private fun setupControlListeners() {
        // The touch handler consumes DOWN, so the click listener runs only through performClick on
        // release. Both UP and CANCEL release the pressed state, and only UP clicks.
        cameraControlsBinding.ivDefence.setOnTouchListener { v, event -> handleDefenceTouch(event, v) }
        cameraControlsBinding.ivDefence.setOnClickListener { view ->
            runCatching {
                // Sends the inverse of the icon's selected state. subscribeAlarm drives
                // isActivated, not isSelected.
                viewModelControls.setDefence(!view.isSelected)
            }
        }

        cameraControlsBinding.ivSound.setOnTouchListener { v, event -> handleSoundTouch(event, v) }
        cameraControlsBinding.ivSound.setOnClickListener { view ->
            runCatching {
                Timber.tag("mute_in").w("button ${!view.isSelected}")
                // isSelected comes from the voiceMute flow, so a tap asks for the opposite of the
                // last successful state.
                viewModelControls.setMute(!view.isSelected)
            }
        }

        cameraControlsBinding.ivMic.setOnTouchListener { v, event -> handleMicTouch(event, v) }
        cameraControlsBinding.ivMic.setOnClickListener { view ->
            runCatching {
                // When the permission is missing, this call shows the settings dialog or launches
                // the system request and returns false. The tap then does nothing, and talking
                // starts only on a later tap once the permission is granted.
                if (ensureRecordAudioPermission(true)) {
                    val selected = view.isSelected
                    when {
                        // Selected means the voiceTalk flow last reported Success(true), so this
                        // tap stops talking.
                        selected -> viewModelControls.stopTalk()
                        !selected -> viewModelControls.startTalk()
                    }
                }
            }
        }
    }

    /**
     * Presses the icon and its label together so they look like one button. Events other than
     * DOWN, UP and CANCEL, such as MOVE, return false.
     */
    private fun handleDefenceTouch(event: MotionEvent, v: View): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                cameraControlsBinding.ivDefence.isPressed = true
                cameraControlsBinding.tvDefence.isPressed = true
                return true
            }

            MotionEvent.ACTION_UP -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                cameraControlsBinding.ivDefence.isPressed = false
                cameraControlsBinding.tvDefence.isPressed = false
                v.performClick()
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                cameraControlsBinding.ivDefence.isPressed = false
                cameraControlsBinding.tvDefence.isPressed = false
                return true
            }

            else -> return false
        }
    }

    /**
     * Unlike the defence handler, this one sets no pressed state and has no CANCEL branch, so
     * CANCEL falls through and returns false.
     */
    private fun handleSoundTouch(event: MotionEvent, v: View): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                return true
            }

            MotionEvent.ACTION_UP -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                v.performClick()
                return true
            }

            else -> return false
        }
    }

    /**
     * The handler consumes DOWN, so the listener receives the following UP.
     */
    private fun handleMicTouch(event: MotionEvent, v: View): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                return true
            }

            MotionEvent.ACTION_UP -> {
                with(ControlFragment) { v.settingPerformHapticFeedback() }
                // subscribeVoiceTalkLoading clears isClickable while the talk state is loading, so
                // a release during loading gives haptic feedback only.
                if (v.isClickable) {
                    v.performClick()
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * The gesture detector sees every event first, and any event it consumes goes no further. The
     * start coordinates live in this closure and are shared across calls, so each UP is measured
     * against the last DOWN.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupPlayerTouchListener() {
        var initialPositionX = 0f
        var initialPositionY = 0f
        playerBinding.ivBackground.setOnTouchListener { v, event ->
            return@setOnTouchListener when {
                gestureDetector.handleTouchEvents(event) -> true
                event.action == MotionEvent.ACTION_DOWN -> {
                    initialPositionX = event.x
                    initialPositionY = event.y
                    true
                }

                event.action == MotionEvent.ACTION_UP -> {
                    val changedX = Math.abs(initialPositionX - event.x)
                    val changedY = Math.abs(initialPositionY - event.y)
                    // A release within 100 px on both axes counts as a tap. For example, DOWN at
                    // (200,300) and UP at (260,380) moves 60 and 80, so the selector closes;
                    // moving 150 on X keeps it open.
                    if (changedX < 100 && changedY < 100 && !keepQualitySelector) {
                        hideQualitySelector()
                    }
                    v.performClick()
                    // Returns false on UP even after calling performClick.
                    false
                }

                else -> false
            }
        }
    }

    private fun setupToolbarNavigation() {
        binding.toolbar.apply {
            setNavigationIcon(R.drawable.ic_back)
            setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onNavigationClick(v: View) {
        onBackPressedDispatcher.onBackPressed()
    }

    private fun initToolbarMenu() {
        // The menu with the PiP item is used only when AndroidUtils reports PiP support.
        val menuRes = if (with(AndroidUtils) { this@FenrofenMonitorActivityTablet.hasPipSupport() }) R.menu.pip_camera_menu else R.menu.camera_menu
        binding.toolbar.inflateMenu(menuRes)
        // findItem is used without a null check, so both menu resources must contain menu_help or
        // this line throws.
        binding.toolbar.menu.findItem(R.id.menu_help).isVisible = false

        // Runs in lifecycleScope. Until the active house is known, the settings item keeps the
        // visibility set in the menu resource.
        lifecycleScope.launch {
            binding.toolbar.menu.findItem(R.id.menu_settings)?.isVisible =
                houseManager.requireActiveHouse().isExtendedGuestOrOwner()
        }
        binding.toolbar.setOnMenuItemClickListener(::onMenuItemClick)
    }

    private fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_pip -> {
            // Below API 26 the item is still consumed but does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPiP()
            true
        }

        R.id.menu_settings -> {
            openSettings()
            true
        }

        else -> false
    }

    /**
     * The surface gets the short and long screen sides whatever the current orientation. For
     * example, a 1600×2560 portrait screen passes 1600 and 2560, as landscape would.
     */
    private fun setupVideoSurface() {
        val metrics = resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val minDimension = minOf(width, height)
        val maxDimension = maxOf(width, height)

        videoSurfaceView = PPSGLSurfaceView(
            this,
            minDimension,
            maxDimension
        ).apply {
            // Keeps the display awake while the surface is attached.
            keepScreenOn = true
        }

        with(playerBinding.llVideo) {
            addView(videoSurfaceView)
        }

        // The view model receives the surface only after it has been added to llVideo.
        viewModel.setPlayTexture(videoSurfaceView)
    }

    private fun isFromNotification() = isFromNotification

    /**
     * Always uses freshly built params, so the source rect matches the video view's current
     * position.
     */
    private fun tryEnterPictureInPicture(): Boolean =
        enterPictureInPictureMode(updatePictureInPictureParams())

    /**
     * Holds the dialog so that showAudioPermissionDialog can skip opening a second one while the
     * first is showing.
     */
    private var permissionDialog: AlertDialog? = null
    /**
     * Set once a system request has been launched, and passed to recordPermissionNeverAskAgain.
     */
    private var audioPermissionRequested = false

    /**
     * Registered in a field initializer, so it is in place before the activity starts, as the
     * Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onAudioPermissionResult(it)
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. shouldRequest controls only the
     * settings dialog in the never-ask-again case; when that case does not apply, the system
     * request is launched either way, including from observeViewModels with false.
     */
    private fun ensureRecordAudioPermission(shouldRequest: Boolean): Boolean {
        return when {
            // Разрешение уже есть
            hasPermission(RECORD_AUDIO) -> true
            // Пользователь выбрал `Don't ask again`
            recordPermissionNeverAskAgain(audioPermissionRequested) -> {
                if (shouldRequest) {
                    showAudioPermissionDialog()
                }
                false
            }
            // Запрашиваем разрешение
            !hasPermission(RECORD_AUDIO) -> {
                audioPermissionRequested = true
                permissionLauncher.launch(RECORD_AUDIO)
                false
            }
            permissionDialog?.isShowing == true -> {
                permissionDialog?.dismiss()
                false
            }
            else -> false
        }
    }

    private fun onAudioPermissionResult(result: Boolean) {

    }

    /**
     * The positive button opens this app's system details page, where the user can grant the
     * permission by hand.
     */
    private fun showAudioPermissionDialog() {
        // Если диалог уже открыт, не создаём новый
        if (permissionDialog?.isShowing == true) return

        permissionDialog = MaterialAlertDialogBuilder(
            this,
            R.style.AppTheme_MaterialDialogTheme
        )
            .setMessage(com.valsavo.client.strings.R.string.audio_permission_required_cam)
            .setNegativeButton(
                R.string.common_cancel
            ) { dialog, _ -> dialog.dismiss() }
            .setPositiveButton(
                com.valsavo.client.strings.R.string.go_settings
            ) { _, _ ->
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    // The "package:<packageName>" URI selects this app on
                    // ACTION_APPLICATION_DETAILS_SETTINGS.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .show()
    }

    /**
     * This and most other subscriptions pass Lifecycle.State.CREATED to launchAndCollectIn. Those
     * without a state argument use the helper's default.
     */
    private fun subscribeMute() {
        viewModelControls.mute.launchAndCollectIn(this, Lifecycle.State.CREATED) { muted ->
            isSoundMuted = muted
            // Activated means sound is on, the inverse of muted.
            cameraControlsBinding.ivSound.isActivated = !muted
        }
    }

    private fun subscribeAlarm() {
        viewModelControls.alarm.launchAndCollectIn(this, Lifecycle.State.CREATED) { alarm ->
            cameraControlsBinding.ivDefence.isActivated = alarm
        }
    }

    /**
     * Both the spinner and the dimming overlay follow the loading flag together.
     */
    private fun subscribeVideoProgress() =
        viewModel.loadingState.launchAndCollectIn(this, Lifecycle.State.CREATED) { loading ->
            playerBinding.progress.isVisible = loading
            playerBinding.fullShadowed.isVisible = loading
        }

    private fun subscribePreview() {
        viewModel.previewChanged.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            playerBinding.ivBackground.load(it)
        }
    }

    private fun subscribePreviewShow() {
        viewModel.showPreview.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            playerBinding.ivBackground.isVisible = it
        }
    }

    private fun subscribeToast() {
        // receiveAsFlow hands each channel value to a single collector. Every value is taken as a
        // string resource id for the toast.
        viewModel.toast.receiveAsFlow().launchAndCollectIn(this, Lifecycle.State.CREATED) {
            Toast.makeText(this@FenrofenMonitorActivityTablet, it.toInt(), Toast.LENGTH_SHORT).show()
        }
    }

    private fun subscribePlaybackPlay() {
        viewModel.isPlaybackingRightNow.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            binding.playOnlineBtn.isVisible = it
        }
    }

    /**
     * When selected, the controls and play icon are shown and the old hide timer is cancelled. The
     * new job sees isSelected already true and exits at once, so the controls stay up while this
     * state holds.
     */
    private fun subscribePlayButton() =
        viewModel.isSelectedPlayButton.launchAndCollectIn(this) {
            playerBinding.ivPause.isSelected = it
            if (it) {
                playerBinding.videoControls.isVisible = true // покажи тулбар плеера
                playerBinding.ivPause.isVisible = true // покажи кнопку
                playerBinding.ivPause.load(iot_sdk.R.drawable.ic_play_play)
                pendingJob?.cancel()
                pendingJob = getHiddePlayPauseJob()
            } else {
                playerBinding.videoControls.isVisible = autoPlay
                playerBinding.ivPause.isVisible = autoPlay
                // When deselected, the pause icon is loaded and visibility follows autoPlay.
                playerBinding.ivPause.load(iot_sdk.R.drawable.ic_pause_play)
            }
        }

    private fun subscribeVoiceTalkLoading() =
        viewModelControls.voiceTalkLoading.launchAndCollectIn(this) {
            // handleMicTouch reads this flag before it calls performClick.
            cameraControlsBinding.ivMic.isClickable = !it
        }

    private fun subscribeVoiceTalk() =
        viewModelControls.voiceTalk.launchAndCollectIn(this) {
            // Only Success with value true selects the mic. Any other state, including
            // Success(false), clears it.
            cameraControlsBinding.ivMic.isSelected = (it as? UiSettingState.Success)?.value == true
        }

    private fun subscribeVoiceMuteLoading() =
        viewModelControls.voiceMuteLoading.launchAndCollectIn(this) {
            // handleSoundTouch does not check isClickable, but performClick does not run the
            // listener on a non-clickable view.
            cameraControlsBinding.ivSound.isClickable = !it
        }

    private fun subscribeVoiceMute() =
        viewModelControls.voiceMute.launchAndCollectIn(this) {
            cameraControlsBinding.ivSound.isSelected = (it as? UiSettingState.Success)?.value == true
        }

    private fun subscribeCameraName() =
        viewModel.cameraNameState.launchAndCollectIn(this, Lifecycle.State.CREATED) {
        }

    private fun subscribeHiddenControlButton() {
        viewModel.hiddeQualityButton.launchAndCollectIn(this, Lifecycle.State.CREATED) {
        }
    }

    private fun subscribeAvailableAlarm() =
        viewModel.availableAlarm.launchAndCollectIn(this) {
        }

    private fun subscribeErrorDeviceConnecting() =
        viewModel.online.filterNotNull().launchAndCollectIn(this) {
            showErrorMessage(!it)
        }

    private fun subscribeConnectingState() =
        viewModel.connectState.launchAndCollectIn(this, Lifecycle.State.RESUMED) {
        }

    private fun subscribeQualitySelector() {
        // Values equal to -1 are dropped. Any other value opens the selector with both quality
        // backgrounds reset.
        viewModel.qualitySelectorChanges.receiveAsFlow().filter {
            it != -1
        }.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            resetIconBackgrounds()
            playerBinding.qualitySelector.isVisible = true
            playerBinding.icQualityCurrent.isVisible = false
            playerBinding.leftShadowed.isVisible = true
        }
    }

    private fun subscribeQualityIcon() {
        viewModel.qualityIconResState.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            playerBinding.icQualityCurrent.load(it)
        }
    }

    private fun subscribeSleepMode() {
        // Passes 3000 ms to clickWithDebounce for the sleep-mode button.
        playerBinding.offSleepMode.clickWithDebounce(3000L) {
            viewModel.offSleepMode()
        }

        viewModel.sleepModeState.launchAndCollectIn(this, Lifecycle.State.CREATED) {
        }
    }

    /**
     * Started in lifecycleScope. It exits at once while paused; otherwise it hides the controls
     * after 3 seconds unless onPause or a newer play state cancels it first.
     */
    internal fun getHiddePlayPauseJob() = lifecycleScope.launch {
        if (playerBinding.ivPause.isSelected) return@launch
        delay(3000)
        playerBinding.videoControls.isVisible = false
    }

    override fun openControls() {
    }

    private fun subscribeTalk() {
        viewModelControls.talk.launchAndCollectIn(this, Lifecycle.State.CREATED) {
            // Activated mirrors the talk flow, while isSelected mirrors voiceTalk.
            cameraControlsBinding.ivMic.isActivated = it
        }
    }

    /**
     * Reverses subscribeQualitySelector: it hides the selector and shadow and shows the
     * current-quality icon again.
     */
    private fun hideQualitySelector() {
        playerBinding.qualitySelector.background = null
        playerBinding.qualitySelector.isVisible = false
        playerBinding.icQualityCurrent.isVisible = true
        playerBinding.leftShadowed.isVisible = false
    }

    /**
     * The source rect is the video view's on-screen bounds, and the ratio is fixed at 16:9.
     */
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        val sourceRectHint = Rect()
        playerBinding.llVideo.getGlobalVisibleRect(sourceRectHint)
        val params =
            PipParamsFactory.createBuilder()
                .setAspectRatio(Rational(16, 9))
                .setSourceRectHint(sourceRectHint)
                .build()
        // A failure to set the params is dropped, and the params are still returned for
        // enterPictureInPictureMode.
        runCatching {
            setPictureInPictureParams(params)
        }
        return params
    }

    private fun toggleFullscreen() {
        isFullscreen = !isFullscreen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        // These two assignments must come before the setup and subscribe calls, which read them.
        playerBinding = binding.fenrofenCamPlayer
        cameraControlsBinding = binding.pageControls
        onBackPressedDispatcher.addCallback(onBackPressedCallback)

        setupToolbarNavigation()
        initToolbarMenu()
        setupPlayerTouchListener()
        setupVideoSurface()
        setupControlClicks()
        setupControlListeners()

        subscribeAvailableAlarm()
        subscribePreview()
        subscribePreviewShow()
        subscribeQualityIcon()
        subscribeQualitySelector()
        subscribeVideoProgress()
        subscribePlayButton()
        subscribeSleepMode()
        subscribeCameraName()
        subscribeToast()
        subscribePlaybackPlay()
        subscribeConnectingState()
        subscribeHiddenControlButton()
        subscribeErrorDeviceConnecting()

        // Also runs the audio permission check with shouldRequest false, which can launch the
        // system request at startup.
        observeViewModels()
        // replace swaps out a fragment that was restored after recreation, instead of stacking a
        // second one in calendar_frame.
        showFragment(
            PlaybackFragment.newInstance(
                CameraUIConverter.CameraType.Fenrofen(),
                cameraInfo.deviceID,
                false,
                playbackInterfaceHolder,
                startInterfaceHolder
            ),
            isRefresh = true
        )
        // Locks the activity to landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val video = playerBinding.llVideo
            // PiP params need the view's laid-out position. If layout is still pending, they are
            // built on the first layout change, and the listener removes itself so this runs once.
            if (ViewCompat.isLaidOut(video) && !video.isLayoutRequested) {
                updatePictureInPictureParams()
            } else {
                video.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        v.removeOnLayoutChangeListener(this)
                        updatePictureInPictureParams()
                    }
                })
            }
        }

        if (isFromNotification()) {
            // The extra is checked by hasExtra first, so the default of 0 applies only if the
            // extra holds a non-int value.
            notificationManager.cancel(intent.getIntExtra("notification", 0))
        }

        // Sets up audio focus, which onResume requests and onPause abandons.
        viewModel.initAudioFocusManager(this)
    }

    /**
     * Called with the inverse of online. The progress spinner is hidden only on error, while the
     * video controls are hidden in both cases.
     */
    fun showErrorMessage(isError: Boolean) {
        if (isError) playerBinding.progress.isVisible = false
        playerBinding.videoControls.isVisible = false
        playerBinding.imgError.isVisible = isError
        playerBinding.errorMessageText.isVisible = isError
        playerBinding.fullShadowed.isVisible = isError
    }

    private fun subscribeToastControls() {
        viewModelControls.toast.receiveAsFlow().launchAndCollectIn(this, Lifecycle.State.CREATED) {
            Toast.makeText(this@FenrofenMonitorActivityTablet, it.toInt(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The view model drops its surface reference before rendering on the surface stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.clearPlayTexture()
        Timber.tag("Fenrofen").d("Activity onDestroy")
        videoSurfaceView.stopRendering()
    }

    /**
     * Does nothing to isFullscreen or to the player constraints. It only toggles the same panels
     * and guideline that the fullscreen setter toggles.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Управляем видимостью UI плеера
        playerBinding.videoControls.isVisible = !isInPictureInPictureMode

        // Окно PiP закрыто, активность уже не видна
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            // A lifecycle state of CREATED here means the activity is stopped, so the PiP window
            // was dismissed. The activity clears the global reference and removes its task.
            ValsavoApplication.currentPIPActivity = null
            finishAndRemoveTask()
            return
        }

        if (isInPictureInPictureMode) {
            // The application-wide reference points at this activity only while it is in PiP.
            ValsavoApplication.currentPIPActivity = this
        } else {
            ValsavoApplication.currentPIPActivity = null
        }

        // UI режима
        binding.toolbar.isVisible = !isInPictureInPictureMode
        binding.playOnlineBtn.isVisible = !isInPictureInPictureMode
        binding.pageRecords.isVisible = !isInPictureInPictureMode
        binding.pageControls.pageControls.isVisible = !isInPictureInPictureMode
        binding.dividerGuideline.setGuidelinePercent(if (isInPictureInPictureMode) 0.0f else 0.35f)
    }


    override fun onResume() {
        super.onResume()
        // Pairs with abandonFocus in onPause.
        viewModel.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Passes the paused flag, so video the user paused stays paused after returning.
        viewModel.resumeVideo(playerBinding.ivPause.isSelected)
    }

    override fun onStop() {
        super.onStop()
        // Video pauses whenever the activity is no longer visible.
        viewModel.pauseVideo()
    }

    override fun onPause() {
        super.onPause()
        viewModel.abandonFocus()
        // Stops a pending hide timer from touching views after the activity leaves the foreground.
        pendingJob?.cancel()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    /**
     * Returns true only when the app-ops check allows PiP, the device supports it and entering
     * succeeded. When the check fails, it offers a dialog that leads to the app settings and
     * returns false.
     */
    private fun enterPiP(): Boolean {
        val isPiPEnabled = with(AndroidUtils) { hasPipPermission(AppOpsManager.OPSTR_PICTURE_IN_PICTURE) }
        if (isPiPEnabled) {
            if (with(AndroidUtils) { this@FenrofenMonitorActivityTablet.hasPipSupport() } && tryEnterPictureInPicture()) return true
        } else {
            MaterialAlertDialogBuilder(
                this,
                R.style.AppTheme_MaterialDialogTheme
            )
                .setMessage(com.valsavo.client.strings.R.string.redirect_to_app_settings_for_pip_enabling)
                .setNegativeButton(
                    com.valsavo.client.strings.R.string.common_cancel
                ) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(
                    com.valsavo.client.strings.R.string.redirect_action
                ) { dialog, _ ->
                    with(AndroidUtils) { this@FenrofenMonitorActivityTablet.redirectToAppSettings() }
                    dialog.dismiss()
                }
                .create()
                .show()
        }
        return false
    }


    private fun resetIconBackgrounds() {
        // Clears both quality highlights before the selector is shown.
        playerBinding.icQualitySd.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        playerBinding.icQualityHd.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
    }

    private fun onQualitySdClick(v: View) {
        // Quality is passed as the string code "sd" or "hd", and the selector closes right after.
        viewModel.changeQuality("sd")
        hideQualitySelector()
    }

    private fun onQualityHdClick(v: View) {
        viewModel.changeQuality("hd")
        hideQualitySelector()
    }

    /**
     * Binds each player button to its handler. The play-live button sits in the activity layout
     * rather than the player layout.
     */
    private fun setupControlClicks() {
        playerBinding.icQualitySd.setOnClickListener(::onQualitySdClick)
        playerBinding.icQualityHd.setOnClickListener(::onQualityHdClick)
        playerBinding.rewindLeft.setOnClickListener(::onRewindLeftClick)
        playerBinding.rewindRight.setOnClickListener(::onRewindForwardClick)
        playerBinding.ivPause.setOnClickListener { onPauseClick(playerBinding, it) }
        playerBinding.icQualityCurrent.setOnClickListener(::onQualityClick)
        playerBinding.icFullscreen.setOnClickListener(::onFullscreenClick)
        binding.playOnlineBtn.setOnClickListener(::onPlayLiveClick)
    }

    private fun onRewindForwardClick(v: View) {
        viewModel.rewindForward()
    }

    private fun onRewindLeftClick(v: View) {
        viewModel.rewindBackward()
    }

    private fun onFullscreenClick(v: View) {
        toggleFullscreen()
    }

    /**
     * Collects the controls view model's flows into the defence, sound and mic buttons.
     */
    private fun observeViewModels() {
        ensureRecordAudioPermission(false)
        subscribeToastControls()
        subscribeTalk()
        subscribeMute()
        subscribeAlarm()
        subscribeVoiceTalk()
        subscribeVoiceMute()
        subscribeVoiceTalkLoading()
        subscribeVoiceMuteLoading()
    }

    private fun openSettings() {
        // Skips the request while a settings fragment with this tag is visible, so repeated taps
        // open only one.
        if (supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")?.isVisible == true) return
        lifecycleScope.launch {
            houseManager.getActiveHouse() ?: return@launch
            // The device id comes from FenrofenUser's current camera, not from this activity's
            // cameraInfo. Any exception or null value ends the request quietly.
            val deviceId = kotlin.runCatching { FenrofenUser.getInstance().cameraInfo.deviceID }.getOrNull() ?: return@launch
            // Waits for the first cameraModel value before building the fragment.
            val fragment = CameraBaseSettingsFragment.withDeviceId(
                deviceId,
                houseId,
                CameraUIConverter.CameraType.Fenrofen(),
                viewModel.cameraModel.first()
            )
            // Shown under the same tag that the check at the top looks for.
            fragment.show(supportFragmentManager, "CameraBaseSettingsFragment")
        }
    }

    private fun showFragment(fragment: Fragment, isRefresh: Boolean = false) {
        val transaction = supportFragmentManager.beginTransaction()
        // The transaction is committed asynchronously, in both the replace and the add branch.
        if (isRefresh) {
            transaction.replace(R.id.calendar_frame, fragment).commit()
        } else {
            transaction.add(R.id.calendar_frame, fragment).commit()
        }
    }

    companion object {
        /**
         * The intent extra key that cameraInfo reads.
         */
        const val CAMERA_INFO = "cameraInfo"
        const val HOUSE_ID = "house_id"
    }

}

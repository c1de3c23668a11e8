/*
 * Shows a live intercom video feed in one of two views: the RTSP player view, or the WebRTC
 * surface renderer when the presenter's relay supports WebRTC. A still preview covers the video
 * until real frames arrive. attachPresenter creates or reuses the presenter. onStart binds it and
 * sets up the renderer; onStop pauses playback, unbinds it and releases the renderer. Later starts
 * and resumes restart playback through resumePlayer. The portrait and landscape layout methods
 * size the video frame from aspectRatio, which the resolution callbacks and the preview update.
 * pipRatio feeds picture-in-picture. The activity also saves snapshots, holds audio focus, follows
 * headset changes and keeps the screen on.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.util.Rational
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityIntercomWatchBinding
import com.valsavo.client.modules.cameras.new_control.b2b.controls.ControlFragment
import com.valsavo.client.modules.cameras.new_control.b2b.controls.TakeSnapshot
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.modules.rtsp.view.RtspView
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.animAlphaVisibility
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.HeadsetUtils
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.launchAndCollectIn
import com.valsavo.client.utils.coroutines.launchAndRepeatWithViewLifecycle
import com.valsavo.client.utils.coroutines.timerTask
import com.valsavo.client.utils.crossfade
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.imgPressView
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.requestExternalDirectoryPermission
import com.valsavo.client.utils.saveBitmapToStorage
import com.valsavo.client.utils.screenHeight
import com.valsavo.client.utils.screenHeightEffective
import com.valsavo.client.utils.screenWidth
import com.valsavo.client.utils.screenWidthEffective
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.koin.core.component.inject
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber
import kotlin.math.max
import kotlin.math.min
import com.valsavo.client.strings.R as StringsR

class IntercomWatchActivity : BaseActivityMvp(), IntercomWatchView, TakeSnapshot {

    /**
     * Returns null until attachPresenter has assigned the field. onDestroy relies on this because
     * attachPresenter can finish the activity without ever creating a presenter.
     */
    override fun getPresenter(): IntercomWatchPresenter? = if (::presenter.isInitialized) presenter else null
    /**
     * Either the instance PresentersStorage holds for this viewId or a new one built in
     * attachPresenter.
     */
    internal lateinit var presenter: IntercomWatchPresenter

    /**
     * Set when picture-in-picture ends. The next onResume clears it and returns at once, so that
     * resume neither calls resumePlayer nor clears firstResume.
     */
    private var skipNextResume = false

    companion object {
        const val INTERCOM_MODEL_ID = "intercom_model_id"
        const val HOUSE_ID_V5 = "house_id_v5"

        /**
         * Request code passed to requestExternalDirectoryPermission when a snapshot is asked for
         * without storage permission.
         */
        private const val PERMISSION_REQUEST_SCREENSHOT = 3
    }

    /**
     * The binding is inflated by the delegate; onCreate installs its root with setContentView.
     */
    internal val binding: ActivityIntercomWatchBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * setPreview derives ratios from the preview bitmap only while this is false. The two stream
     * resolution callbacks always overwrite the ratios, so stream dimensions win over the still.
     */
    private var resolutionKnown = false

    /**
     * Becomes true once setPreview has shown a still. After that, pausePlayer and onNetworkChange
     * fall back to the still instead of leaving the video view visible.
     */
    var previewShown = false

    /**
     * Created and asked for focus in initAudioFocus; focus is abandoned in onDestroy.
     */
    private var audioFocusController: AudioFocusController? = null

    internal val audioManager: AudioManager by Di.inject()

    /**
     * Long side divided by short side, so it is never below 1. Both layout methods write it into
     * the frame's dimensionRatio. The default 1.333 matches the default 4:3 pipRatio.
     */
    private var aspectRatio = 1.333f
    private var pipRatio = Rational(4, 3)

    /**
     * Stays true until the first onResume. While it holds, onStart and onResume skip resumePlayer,
     * so the initial start does not go through the resume path.
     */
    private var firstResume = true

    /**
     * Taken when the activity object is constructed and never reset, so each logged duration in
     * onPause counts from construction.
     */
    private var startTime = System.currentTimeMillis()

    private val canOpenSettingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()

    /**
     * attachPresenter checks both arguments: an intercomId of 0 or a null houseIdV5 finishes the
     * activity before any presenter exists.
     */
    internal val houseIdV5: String? by arg(HOUSE_ID_V5)
    internal val intercomId: Int by argNotNull(0, INTERCOM_MODEL_ID)

    /**
     * Built lazily on first use. setupGestures gives it the view to transform, and the two
     * orientation hooks report each orientation change to it.
     */
    internal val gestureDetector: CustomGestureDetectorWithMode by lazy {
        CustomGestureDetectorWithMode(
            this,
            CustomGestureDetectorWithMode.Listener(
                GestureMoveAction(this), GestureScaleAction(this), GestureResetAction(this),
                NoopAction, NoopBooleanAction, NoopBooleanSecondAction, ModeChangeLogger
            )
        )
    }

    /**
     * Back handling simply finishes the activity; getOnBackPressedCallback exposes this object.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    // Polls WebRTC frames until a non-black one shows up (or the attempts run out), then hides the preview
    private fun checkHidePreview() {
        // Runs on the IO dispatcher. The outer runCatching swallows any failure of the loop, so
        // the preview is still hidden afterwards.
        lifecycleScope.launch(dispatcherIO) {
            Timber.tag("WEBRTC").d("checkHidePreview")
            runCatching {
                var attempts = 0
                var keepChecking = true
                // Below API 24 the loop never runs and the preview is hidden at once.
                while (keepChecking && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val result = runCatching {
                        // Each grab is capped at 500 ms. A timeout or any other exception becomes
                        // a failed result instead of ending the loop.
                        withTimeout(500) {
                            getScreenshotBitmap()
                        }
                    }
                    // A failed grab costs 6 attempts in total (5 here plus the increment below).
                    // With the limit of 20, four failures stop the loop (6, 12, 18, 24), while
                    // black or null frames allow 20 tries.
                    if (result.exceptionOrNull() != null) attempts += 5
                    val bitmap = result.getOrNull()
                    attempts++
                    val frameShown = bitmap != null && !PreviewRepositoryBase.isBlackBitmap(bitmap)
                    keepChecking = !frameShown && attempts < 20
                    if (keepChecking) delay(250)
                }
            }
            // The preview is made transparent rather than gone, whether or not a non-black frame
            // was seen.
            withContext(Dispatchers.Main) {
                binding.preview.alpha = 0f
            }
        }
    }

    /**
     * All focus-change callbacks are empty, so losing focus never pauses or ducks playback. The
     * request asks for full gain for movie content on the music stream and accepts delayed focus.
     */
    private fun initAudioFocus() {
        audioFocusController = AudioFocusController.Builder(this)
            .setAudioFocusChangeListener(object : AudioFocusController.OnAudioFocusChangeListener {
                override fun decreaseVolume() {}
                override fun increaseVolume() {}
                override fun pause() {}
                override fun resume() {}
            })
            .setAcceptsDelayedFocus(true)
            .setPauseWhenAudioIsNoisy(false)
            .setPauseWhenDucked(false)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .setDurationHint(AudioManager.AUDIOFOCUS_GAIN)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setStream(AudioManager.STREAM_MUSIC)
            .build()

        audioFocusController?.requestFocus()
    }

    /**
     * The work runs in a coroutine because the fallback house id comes from
     * getHouseManager().requireActiveHouse(). Only the phone branch of initViews calls this; the
     * fragment replaces whatever controlFrame holds.
     */
    private fun initControl() {
        lifecycleScope.launch {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.controlFrame, ControlFragment.newInstance(
                        intercomId.toString(),
                        intercomId.toString(),
                        houseIdV5 ?: getHouseManager().requireActiveHouse().houseIdV5,
                        DeviceType.IntercomDoor.toString()
                    )
                )
                .commit()
        }

    }

    private fun initViews() {
        // The presenter gets the WebRTC surface as its video sink before anything else, so frames
        // have somewhere to go once playback starts.
        presenter.setVideoSink(binding.surfaceWebrtc)

        // Tablets have no fullscreen toggle and no control fragment, show only the unlock call
        // button, and always use the landscape layout.
        if (isTablet) {
            binding.playerFullscreen.isVisible = false
            binding.callButtons?.run {
                root.visibility = View.VISIBLE
                acceptButton?.visibility = View.GONE
                declineButton?.visibility = View.GONE
                voiceButton?.visibility = View.GONE
                unlockButton?.setOnClickListener {
                    // The unlock call is launched in a coroutine, so the haptic feedback below
                    // fires without waiting for it.
                    lifecycleScope.launch {
                        presenter.unlock(this@IntercomWatchActivity)
                    }
                    AndroidUtils.run { it.hapticFeedback() }
                }
            }
            binding.backButton?.apply {
                setOnTouchListener(imgPressView())
                setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            }
            applyLandscapeLayout()
        } else {
            binding.playerFullscreen.isVisible = true
            // The toggle flips the layout and locks the sensor orientation to match. The lock is
            // released after 2000 ms so that physical rotation does not undo the choice straight
            // away.
            binding.playerFullscreen.setOnClickListener {
                if (isLandscape()) {
                    applyPortraitLayout()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    applyLandscapeLayout()
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                timerTask(2000) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            }

            initControl()

            // The initial layout follows the current orientation, with the same temporary 2-second
            // lock as the toggle.
            if (isLandscape()) {
                applyLandscapeLayout()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                applyPortraitLayout()
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }
            timerTask(2000) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }
        }
    }


    /**
     * If the picture-in-picture app-op check fails, a dialog offers the app settings and the
     * method returns false. Otherwise it returns true only when the device supports PiP and
     * entering it succeeds.
     */
    private fun enterPiP(): Boolean {
        if (!AndroidUtils.hasPipPermission(this, "android:picture_in_picture")) {
            MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
                .setMessage(StringsR.string.redirect_to_app_settings_for_pip_enabling)
                .setNegativeButton(StringsR.string.common_cancel) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(StringsR.string.redirect_action) { dialog, _ ->
                    AndroidUtils.redirectToAppSettings(this)
                    dialog.dismiss()
                }
                .create()
                .show()
            return false
        }

        return AndroidUtils.hasPipSupport(this)
                && enterPictureInPicture()
    }

    private fun enterPictureInPicture(): Boolean {
        // The flag is set before entering so that the onPause caused by the transition skips the
        // analytics event.
        inPictureInPicture = true
        return enterPictureInPictureMode(updatePictureInPictureParams())
    }

    override fun onIntercomLoaded() {
        // The presenter reports the loaded intercom, and playback initialization starts from here.
        lifecycleScope.launch {
            presenter.startPlayInitialization()
        }
    }

    private fun hideSystemBars() {
        // Lets content draw edge to edge and hides the bars; a swipe shows them only transiently.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun showSystemBars() {
        // Undoes hideSystemBars: content fits the system windows again and the bars reappear.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    // Wakes the screen and keeps it on while the intercom is being watched
    private fun showOverLockScreen() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachPresenter has closed a screen without an intercom or a house: nothing to set up.
        if (isFinishing) return

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)


        // The menu is inflated once, based on the first value the interactor emits. The PiP item
        // is hidden in demo mode and on devices without PiP support.
        lifecycleScope.launch {
            val showRedact = canOpenSettingsInteractor.canOpenDeviceSettings().first()
            if (showRedact) {
                binding.toolbar.inflateMenu(R.menu.menu_redactor)
                binding.toolbar.menu
                    ?.findItem(R.id.menu_pip)
                    ?.isVisible = !HouseManager.DEMO && AndroidUtils.hasPipSupport(this@IntercomWatchActivity)

                binding.toolbar.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.item_redactor -> {
                            lifecycleScope.launch { openSettingsFromMenu() }
                            true
                        }
                        R.id.menu_pip -> {
                            // Below API 26 the PiP item still consumes the click but does nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPiP()
                            true
                        }
                        else -> false
                    }
                }
            }

        }

        // Each layout change of the RTSP view refreshes the PiP params, so the source rect hint
        // follows the view's current position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.rtspView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updatePictureInPictureParams()
            }
        }

        // Collected only while STARTED. Each value toggles the settings menu item, which exists
        // only if the menu was inflated above.
        canOpenSettingsInteractor.canOpenDeviceSettings().launchAndCollectIn(this, Lifecycle.State.STARTED) {
            binding.toolbar.menu?.findItem(R.id.item_redactor)?.isVisible = it
            // Tablets hide the toolbar; its settings item shows there as the settings button.
            SettingsButtonCollector<Boolean>(this, this@IntercomWatchActivity).emit(it)
        }

        // initViews must run after attachPresenter has assigned the presenter, because it passes
        // the video sink to the presenter at once.
        showOverLockScreen()
        initViews()
        initAudioFocus()
        observeHeadsets()
    }

    internal fun applyLandscapeLayout() {
        Timber.d("setLandscape orientation ${ValsavoApplication.context.resources.configuration.orientation}")
        // Toolbar and system bars are hidden so the video can take the whole screen.
        binding.toolbar.isVisible = false
        hideSystemBars()

        if (isTablet) binding.backButton?.visibility = View.VISIBLE
        (binding.frame.layoutParams as ConstraintLayout.LayoutParams).run {
            // A value such as 1.7777778 is stored as the string "1.7777778", which
            // ConstraintLayout reads as width divided by height.
            dimensionRatio = "$aspectRatio"
            // Pinning the frame's bottom to the root's bottom lets the frame fill the height, with
            // its width following the ratio.
            bottomToBottom = binding.root.id
            // Assigning the layout params again is what requests a new layout pass.
            binding.frame.layoutParams = this
        }
        binding.playerFullscreen.load(R.drawable.ic_exit_fullscreen)

        binding.intercomActivityRoot.setBackgroundColor(
            ContextCompat.getColor(
                this@IntercomWatchActivity, android.R.color.black
            )
        )
        // Posted so the player resizes only after the frame has been laid out with the new
        // constraints.
        binding.frame.post {
            binding.rtspView.fullscreen()
        }
    }


    internal fun applyPortraitLayout() {
        Timber.d("setPortrait orientation ${ValsavoApplication.context.resources.configuration.orientation}")
        showSystemBars()
        (binding.frame.layoutParams as ConstraintLayout.LayoutParams).run {
            dimensionRatio = "$aspectRatio"
            // With no bottom constraint, the frame's height follows its width and the ratio,
            // leaving room below for the controls.
            bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            binding.frame.layoutParams = this
        }
        binding.toolbar.isVisible = true
        binding.backButton?.visibility = View.GONE

        binding.intercomActivityRoot.setBackgroundColor(ThemeColorsRepository.backgroundColor(this))
        binding.playerFullscreen.load(R.drawable.ic_fullscreen)
        // As in landscape, the player is resized after the frame's next layout pass.
        binding.frame.post {
            binding.rtspView.halfscreen()
        }
    }

    override fun setLandscapeOrientation() {
        super.setLandscapeOrientation()
        // Tablets keep the landscape layout from initViews. While in PiP the layout is left alone,
        // and onPictureInPictureModeChanged re-applies it when PiP ends. The gesture detector is
        // told of the change in every case.
        if (!isTablet && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode)) applyLandscapeLayout()
        gestureDetector.onConfigurationChanged(true)
    }

    override fun setPortraitOrientation() {
        super.setPortraitOrientation()
        if (!isTablet && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode)) applyPortraitLayout()
        gestureDetector.onConfigurationChanged(false)
    }

    /**
     * Combines pipRatio with the RTSP view's on-screen rectangle. If the platform rejects the
     * params, for example for an aspect ratio outside its allowed range, the exception is
     * swallowed and the built params are still returned. Every caller runs only on API 26 or
     * later.
     */
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        val rational = pipRatio
        val rect = Rect()
        binding.rtspView.getGlobalVisibleRect(rect)
        val params = PictureInPictureParams.Builder()
            .setAspectRatio(rational)
            .setSourceRectHint(rect)
            .build()
        runCatching {
            setPictureInPictureParams(params)
        }
        return params
    }

    override fun attachPresenter() {
        // Missing arguments end the screen here, before onCreate sets anything up. onCreate checks
        // isFinishing right after super.
        if (intercomId == 0 || houseIdV5 == null) {
            finish()
            return
        }

        // viewId is asserted non-null. A stored presenter is reused only if it has the right type;
        // otherwise a new one is built from the checked arguments.
        val stored = PresentersStorage.getPresenter(viewId!!)
        presenter = if (stored is IntercomWatchPresenter) {
            stored
        } else {
            IntercomWatchPresenter(houseIdV5!!, intercomId)
        }
    }

    override fun showSnackbarWithMsg(msg: String, error: Boolean) {
        // Always shows a short Toast; the error flag does not change the output.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun changeUnlockButtonState(drawable: Int) {
        // Does nothing where the layout has no call buttons or no unlock button.
        binding.callButtons?.unlockButton?.setBackgroundResource(drawable)
    }

    override fun showStatusBlock() {
        // The status block is never shown on tablets.
        if (isTablet) return
        binding.callStatusBlock.statusBlock.visibility = View.VISIBLE
    }

    override fun shakeUnlockButton() {
        val animation: Animation =
            AnimationUtils.loadAnimation(this@IntercomWatchActivity, R.anim.overshoot_center)
        this@IntercomWatchActivity.binding.callButtons?.unlockButton?.startAnimation(animation)
    }

    override fun setTitle(title: String) {
        binding.toolbar.title = title
    }

    override fun hideProgress() {
        binding.progress.isVisible = false
    }

    override fun showLoadingRtspStream(show: Boolean) {
        binding.progress.isVisible = show
    }

    override fun checkPermissions() {
        AndroidUtils.setupPermissions(this)
    }

    override suspend fun getScreenshotBitmap(): Bitmap? {
        // Returns null unless the activity is resumed. The RTSP path needs API 24. The WebRTC path
        // suspends until the renderer delivers one frame, with no timeout of its own;
        // checkHidePreview adds one.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return null
        if (!presenter.getRelay().isWebRtcSupported) {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.rtspView.getScreenshotBitmap()
            } else {
                null
            }
        }
        return getWebrtcScreenshotFlow().first()
    }

    /**
     * Touches on the RTSP view drive the gesture detector, which transforms the WebRTC surface.
     */
    override fun setIsWebRtcSupported() = setupGestures(
        binding.rtspView,
        binding.surfaceWebrtc
    )

    override fun startPlayRtspVideo(url: String) {
        // The callback is installed before play is called, so no early player event is missed.
        binding.rtspView.rtspCallback = object : RtspView.Companion.RtspCallback {
            override fun onVideoAvailable() {
                presenter.rtspConnected()
                presenter.videoStreamStart()
                lifecycleScope.launch {
                    showErrorLoadingRtspStream(false)
                }
            }

            override fun onErrorLoadVideo(showError: Boolean) {
                // Errors are ignored unless the activity is resumed. Otherwise the link is
                // refreshed, and the error state is shown only when the player asks for it.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                presenter.refreshRtspLink()
                if (showError) showErrorLoadingRtspStream(showError)
            }

            override fun onResolutionKnown(height: Int, width: Int) {
                // For example, height 1080 and width 1920 give aspectRatio 1920/1080 = 1.7777778
                // and pipRatio 1920:1080. Here pipRatio keeps the stream's own width-to-height
                // order.
                aspectRatio = max(height, width) / min(height, width).toFloat()
                pipRatio = Rational(width, height)
                resolutionKnown = true
                Timber.d("onResolutionKnown width $width height $height")
                // The layout is re-applied so the new ratio reaches the frame's dimensionRatio.
                launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
                    if (isLandscape()) applyLandscapeLayout() else applyPortraitLayout()
                }
            }

            override fun onDisconnected() {
                lifecycleScope.launch {
                    showErrorLoadingRtspStream(true)
                }
            }

            override fun onEndReached() {
                // Only when resumed does the presenter fetch a new stream URL after the stream
                // ends.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                presenter.updateRtspUrl()
            }

            override fun onNetworkChange() {
                // With a preview available, the still replaces the video and the error text is
                // hidden instead of running the network-change handling.
                if (previewShown) {
                    binding.rtspError.visibility = View.GONE
                    binding.rtspView.alpha = 0f
                    binding.preview.alpha = 1f
                } else {
                    lifecycleScope.launch {
                        onNetworkChanged()
                    }
                }
            }

            override fun onStopped() {
                // When the player stops, the presenter cancels any screenshot capture still
                // pending.
                presenter.cancelScreenshotCapture()
            }

            override fun onRestartPlayer() {
                lifecycleScope.launch {
                    presenter.startPlayInitialization()
                }
            }
        }
        binding.rtspView.play(url)
    }

    /**
     * Tablets pause only when called from onStop (true); phones pause on every call. The only
     * caller passes true, so both kinds pause on stop.
     */
    private fun stopPlaybackIfNeeded(lifecycleOnStop: Boolean) {
        if (isTablet && lifecycleOnStop) pausePlayer()
        else if (!isTablet) pausePlayer()
    }

    /**
     * Brings the still back if there is one, stops both the RTSP view and WebRTC, and shows the
     * progress bar until playback returns.
     */
    private fun pausePlayer() {
        if (previewShown) {
            binding.rtspError.visibility = View.GONE
            binding.rtspView.alpha = 0f
            binding.preview.alpha = 1f
        }
        binding.rtspView.onStop()
        presenter.pauseWebRtc()
        binding.progress.isVisible = true
    }

    /**
     * The RTSP view is resumed only from onResume. Tablets restart playback on the onStart path
     * (false) and phones on the onResume path (true), so each device restarts once per return to
     * the foreground.
     */
    private fun resumePlayer(lifecycleOnResume: Boolean) {
        if (lifecycleOnResume) {
            binding.rtspView.onResume()
        }

        if (isTablet && !lifecycleOnResume) {
            presenter.startPlayInitialization()
        } else if (!isTablet && lifecycleOnResume) {
            presenter.startPlayInitialization()
        }
    }


    override fun onStart() {
        super.onStart()
        // The presenter is bound before the renderer is set up. onStop unbinds it and releases the
        // renderer, so init and release pair up across every start and stop.
        presenter.bind(this@IntercomWatchActivity)
        binding.surfaceWebrtc.init(presenter.getEglBaseContext()?.eglBaseContext, object : RendererCommon.RendererEvents {
            override fun onFirstFrameRendered() {
                Timber.d("[WEBRTC WS] onFirstFrameRendered: ")
                // The first rendered WebRTC frame starts polling for a non-black frame before the
                // preview is hidden.
                checkHidePreview()
            }

            override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                aspectRatio = max(videoWidth, videoHeight) / min(videoWidth, videoHeight).toFloat()
                // Unlike the RTSP callback, this always orders long side over short side. For
                // example, 720x1280 gives pipRatio 1280:720 and aspectRatio 1.7777778, whatever
                // the orientation.
                pipRatio = Rational(max(videoWidth, videoHeight), min(videoWidth, videoHeight))
                resolutionKnown = true
                Timber.d("onFrameResolutionChanged h $videoHeight w $videoWidth screenHeight $screenHeight screenWidth $screenWidth screenWidthEffective $screenWidthEffective screenHeightEffective $screenHeightEffective")
                launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
                    if (isLandscape()) applyLandscapeLayout() else applyPortraitLayout()
                }
            }
        })
        // Aspect-fill crops the video to cover the surface. Media-overlay z-order puts this
        // surface above other surface views in the window.
        binding.surfaceWebrtc.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.surfaceWebrtc.setEnableHardwareScaler(true)
        binding.surfaceWebrtc.setZOrderMediaOverlay(true)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later, content may extend into a display cutout along the short edges.
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // In landscape the top inset is replaced with 0, so content extends under the status bar
        // area. In portrait the insets pass through unchanged.
        window.decorView.setOnApplyWindowInsetsListener { view: View, windowInsets: WindowInsets ->
            if (isLandscape()) {
                return@setOnApplyWindowInsetsListener view.onApplyWindowInsets(
                    windowInsets.replaceSystemWindowInsets(
                        Rect(
                            windowInsets.systemWindowInsetLeft, 0, windowInsets.systemWindowInsetRight, windowInsets.systemWindowInsetBottom
                        )
                    )
                );
            }
            return@setOnApplyWindowInsetsListener view.onApplyWindowInsets(windowInsets);
        }

        // Skipped on the first start; onResume clears firstResume only after that first pass.
        if (!firstResume) resumePlayer(false)
    }

    override fun onStop() {
        super.onStop()
        // Playback is paused while the presenter is still bound, before unbind and the renderer
        // release.
        stopPlaybackIfNeeded(true)
        presenter.unbind()
        binding.surfaceWebrtc.release();
    }

    override fun onPause() {
        super.onPause()
        // While entering PiP or in PiP, no watch duration is logged.
        if (inPictureInPicture) return
        FirebaseAnalytics.logIntercomWatchEvent(System.currentTimeMillis() - startTime)
    }

    override fun onResume() {
        super.onResume()
        // Consumes the flag set when PiP ends, so that resume does not restart the player.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        if (!firstResume) {
            resumePlayer(true)
        }
        firstResume = false
    }

    /**
     * Set just before PiP is requested in enterPictureInPicture, then mirrored from
     * onPictureInPictureModeChanged.
     */
    private var inPictureInPicture = false

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean, newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // If the mode change arrives while the activity is only CREATED (already stopped), the
        // activity and its task are ended instead of restoring the layout.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            ValsavoApplication.currentPIPActivity = null
            finishAndRemoveTask()
            return
        }
        ValsavoApplication.currentPIPActivity = if (isInPictureInPictureMode) this else null
        binding.rtspView.pipModeChanged(isInPictureInPictureMode)
        inPictureInPicture = isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            skipNextResume = true
        }
        // The empty switch to the IO dispatcher makes the coroutine suspend and come back. The
        // orientation is therefore unlocked to SENSOR in a later main-thread dispatch, not inside
        // this callback.
        lifecycleScope.launch {
            withContext(dispatcherIO){}
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
        binding.playerFullscreen.isVisible = !isInPictureInPictureMode
        // Toolbar and control fragment are hidden while in PiP, so only the video remains.
        if (isInPictureInPictureMode) {
            binding.toolbar.isVisible = false
            binding.controlFrame?.visibility = View.GONE
        } else {
            // The orientation hooks skip layout while in PiP, so the layout is re-applied here
            // from the actual configuration.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                applyLandscapeLayout()
            } else {
                applyPortraitLayout()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The fullscreen toggle, hidden while in PiP, comes back on phones once the activity
        // restarts outside PiP.
        if (!isTablet && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode)) {
            binding.playerFullscreen.isVisible = true
        }
    }

    private fun setupGestures(viewFromListen: View, viewFromUse: View) {
        // The RTSP view's own aspect-change mode is turned off so that only the gesture detector
        // moves and scales the video.
        binding.rtspView.disableAspectChangeMode()
        gestureDetector.setViewGesture(viewFromUse)
        viewFromListen.setOnTouchListener { _, event ->
            gestureDetector.handleTouchEvents(event)
        }
    }

    override fun snapshot() {
        // Without storage permission, a snapshot only triggers the permission request; nothing is
        // captured on this call.
        if (hasExternalDirectoryPermission()) {
            lifecycleScope.launch {
                val bitmap = getScreenshotBitmap()
                // A null bitmap and a failed save both lead to the failure toast.
                val url = if (bitmap != null) bitmap.saveBitmapToStorage() else null
                if (url == null) {
                    Toast.makeText(
                        this@IntercomWatchActivity,
                        getString(StringsR.string.failed_to_take_screenshot),
                        Toast.LENGTH_SHORT
                    ).show()
                } else Snackbar.make(binding.root, getString(StringsR.string.camera_screenshot_save), Snackbar.LENGTH_SHORT)
                    .setAction(getString(R.string.open_gallery)) {
                        // Installs a VM policy built with no detections before the saved file's
                        // URI goes to another app through the chooser.
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(url, "image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        startActivity(Intent.createChooser(intent, ""))
                    }.show()
            }
        } else {
            requestExternalDirectoryPermission(PERMISSION_REQUEST_SCREENSHOT)
        }
    }

    private fun observeHeadsets() {
        // Each headset change resets audio routing; the flow is collected only while STARTED.
        HeadsetUtils.subscribeHeadsets(this).launchAndCollectIn(this, Lifecycle.State.STARTED) {
            AudioSourceUtil.reset(audioManager)
        }
    }


    override fun setPreview(drawable: Bitmap) {
        // The status block is hidden, and the still replaces the video until a frame or an error
        // changes the alphas.
        binding.callStatusBlock.statusBlock.visibility = View.INVISIBLE
        binding.preview.load(drawable)

        binding.rtspView.alpha = 0f
        binding.preview.alpha = 1f
        previewShown = true

        if (!resolutionKnown) {
            // Used only if no stream resolution is known yet. For example, a 640x480 bitmap gives
            // aspectRatio 640/480 = 1.3333334 and pipRatio 640:480.
            aspectRatio =
                max(drawable.height, drawable.width) / min(drawable.height, drawable.width).toFloat()
            pipRatio = Rational(drawable.width, drawable.height)
            resolutionKnown = true
            // The layout is re-applied only when the app's configuration is not landscape.
            if (ValsavoApplication.context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
                launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
                    if (isLandscape()) applyLandscapeLayout() else applyPortraitLayout()
                }
            }
        }
    }

    override fun showErrorLoadingRtspStream(show: Boolean) {
        binding.callStatusBlock.statusBlock.visibility = View.INVISIBLE
        // On error, the video fades out and the still fades in. On success, the two views are
        // crossfaded. The progress bar is hidden in both cases.
        if (show) {
            binding.rtspError.visibility = View.VISIBLE
            binding.rtspView.animAlphaVisibility(0f)
            binding.preview.animAlphaVisibility(1f)
        } else {
            binding.rtspError.visibility = View.GONE
            crossfade(binding.rtspView, binding.preview)
        }
        binding.progress.isVisible = false
    }


    override fun onDestroy() {
        super.onDestroy()
        // The null-safe call covers screens finished in attachPresenter before a presenter
        // existed.
        getPresenter()?.close()
        AudioSourceUtil.reset(audioManager)
        audioFocusController?.abandonFocus()
    }

    override fun showErrorLoadingWebrtcStream(show: Boolean) {
        // WebRTC errors only toggle the error text and hide progress; unlike the RTSP variant, no
        // view alphas change.
        if (show) {
            binding.rtspError.visibility = View.VISIBLE
        } else {
            binding.rtspError.visibility = View.GONE
        }
        binding.progress.isVisible = false
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Timber.d("onWindowFocusChanged ${ValsavoApplication.context.resources.configuration.orientation}")
    }

    /**
     * Each collection registers a frame listener on the WebRTC renderer at full scale. Frames are
     * offered with trySend, which drops a frame it cannot buffer. The renderer is read on the main
     * thread. The listener is removed when the collector stops, as first() does after one frame.
     */
    internal suspend fun getWebrtcScreenshotFlow(): Flow<Bitmap> = callbackFlow {
        val frameListener = EglRenderer.FrameListener { frame ->
            trySend(frame).isSuccess
        }
        var surfaceRenderer: SurfaceViewRenderer? = null
        withContext(Dispatchers.Main) {
            surfaceRenderer = binding.surfaceWebrtc
        }

        surfaceRenderer?.addFrameListener(frameListener, 1f)

        awaitClose {
            surfaceRenderer?.removeFrameListener(frameListener)
        }
    }

    /**
     * The view contract's context is the activity itself.
     */
    override fun getContext(): Context = this
    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback
}

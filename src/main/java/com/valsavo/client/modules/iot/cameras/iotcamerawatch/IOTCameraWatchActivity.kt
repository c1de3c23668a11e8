/*
 * Plays one camera's live video full-screen or half-screen, using either an RTSP view or a WebRTC
 * surface, and shows a still preview with a blurred backdrop until real frames arrive. A
 * presenter, taken from PresentersStorage when one is stored for this view id or otherwise built
 * from the intent extras, is bound in onStart and unbound in onStop, and drives the screen through
 * the IOTCameraWatchView callbacks: preview, stream start, errors and WebRTC support. The video
 * aspect ratio, taken first from the preview bitmap and then from the stream, is shared state that
 * decides layout mode, orientation locks and picture-in-picture parameters. The view model holds
 * the mute and WebRTC flags. Flags for first start, preview shown and skipped resume gate where
 * playback is paused and restarted, with different rules for phones and tablets.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.annotation.SuppressLint
import android.app.PictureInPictureParams
import android.content.Context
import android.content.DialogInterface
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
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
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
import com.valsavo.client.databinding.ActivityIotcameraWatchBinding
import com.valsavo.client.modules.cameras.new_control.b2b.controls.ControlFragment
import com.valsavo.client.modules.cameras.new_control.b2b.controls.TakeSnapshot
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.modules.iot.settings.IotSettingsActivity
import com.valsavo.client.modules.rtsp.view.RtspView
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.Snack
import com.valsavo.client.ui.custom.gestures.CustomGestureDetectorWithMode
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.animAlphaVisibility
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.HeadsetUtils
import com.valsavo.client.utils.coil.BlurTransformation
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.webrtc.EglRenderer
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber

/**
 * Besides the camera view, it acts as the TakeSnapshot target for the shared camera controls,
 * saving the current frame from whichever player is active.
 */
class IOTCameraWatchActivity : BaseActivityMvp(), IOTCameraWatchView, TakeSnapshot {
    val viewModel: IOTCameraWatchViewModel by viewModel()

    val binding: ActivityIotcameraWatchBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * These four extras are read under the same keys that newIntent writes; idV5 is the only one
     * without which the screen closes itself.
     */
    internal val naturalId: String? by arg("naturalId")
    internal val idV5: String? by arg("deviceIdV5")
    internal val houseIdV5: String? by arg("houseIdV5")
    private val cameraUrl: String? by arg(CAMERA_RTSP_URL_KEY)
    val canOpenDeviceSettingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()
    val audioManager: AudioManager by Di.inject()

    override fun getPresenter(): IOTCameraWatchPresenter = presenter
    private lateinit var presenter: IOTCameraWatchPresenter
    /**
     * Width divided by height of the video, starting at 4:3 to match pipAspectRatio until a real
     * size is known. Values below 1 mean a portrait stream, and values below 0.75 get the
     * half-screen layout with blurred side fill.
     */
    private var aspectRatio = 1.333f
    /**
     * Becomes true on the first onResolutionKnown and stays true, so later preview bitmaps no
     * longer override the stream's ratio.
     */
    private var resolutionKnown = false
    /**
     * True until the first onResume finishes, so neither onStart nor onResume restarts playback
     * during initial launch.
     */
    private var firstResume = true
    /**
     * Set once a preview bitmap is loaded, so pause, network change and stop can fall back to
     * showing it over the stream.
     */
    internal var previewShown = false
    private var pipAspectRatio = Rational(4, 3)
    private var inPipMode: Boolean = false
    /**
     * Set when leaving picture-in-picture and consumed by the next onResume, which then returns
     * without restarting playback.
     */
    private var skipNextResume = false
    private var audioFocusController: AudioFocusController? = null
    /**
     * Created lazily and attached only by setupGestures, which runs when WebRTC is reported as
     * supported. Move, scale and reset act on this activity, while the other slots are no-ops or
     * logging.
     */
    val gestureDetector by lazy {
        CustomGestureDetectorWithMode(
            this,
            CustomGestureDetectorWithMode.Listener(
                GestureMoveAction(this), GestureScaleAction(this), GestureResetAction(this),
                NoOpUnitAction, NoOpRotateHorizontalAction, NoOpRotateVerticalAction, LogModeAction,
            ),
        )
    }

    override fun attachPresenter() {
        // Without a device id there is nothing to play, so the activity finishes before any
        // presenter is built.
        val cameraId = idV5 ?: return finish()
        presenter = PresentersStorage.getPresenter(viewId!!) as? IOTCameraWatchPresenter ?: IOTCameraWatchPresenter(
            cameraUrl,
            cameraId,
            naturalId,
        )
    }

    /**
     * Connects the WebRTC surface as the presenter's video sink, wires the buttons, and sets the
     * starting layout and orientation lock.
     */
    private fun initViews() {
        presenter.setVideoSink(binding.surfaceWebrtc)
        binding.playerFullscreen.setOnClickListener {
            // A wide stream (for example 16:9, ratio 1.78) is made full-screen by rotating the
            // device. A tall stream (for example 9:16, ratio 0.56) toggles the layout in place,
            // where a visible toolbar means the half-screen mode is currently shown.
            if (aspectRatio > 1f) {
                requestedOrientation = if (isLandscape()) {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                }
                // The forced orientation only holds long enough for the rotation to happen; after
                // 2 s the sensor decides again.
                timerTask(2000L) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
                }
            } else {
                if (binding.toolbar.visibility == View.VISIBLE || isTablet()) enterFullscreen(true)
                else exitFullscreen(true)
            }
        }
        binding.muteButton.setOnClickListener {
            viewModel.toggleMute()
        }
        binding.muteButton.setOnTouchListener(imgPressView())
        binding.backButton.setOnTouchListener(imgPressView())
        binding.backButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Tablets always start full-screen without the control fragment. Phones add the controls,
        // match the layout to the current orientation and lock that orientation.
        if (isTablet()) {
            enterFullscreen(false)
        } else {
            showControlFragment()
            requestedOrientation = if (isLandscape()) {
                enterFullscreen(false)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            } else {
                exitFullscreen(false)
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            }

            timerTask(2000L) { // Отключаем блокировку поворота экрана через 2 сек после запуска.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
            }

        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Registers the same callback that getOnBackPressedCallback returns, so back presses
        // finish the activity.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Only the first value of the permission flow is used, so the menu is inflated at most
        // once, after that value arrives.
        lifecycleScope.launch {
            val can = canOpenDeviceSettingsInteractor.canOpenDeviceSettings().first()
            if (can) {
                binding.toolbar.inflateMenu(R.menu.menu_redactor)
                binding.toolbar.menu?.findItem(R.id.menu_pip)?.apply {
                    // The PiP item stays hidden in demo mode or when the device does not support
                    // picture-in-picture.
                    val show = !(HouseManager.DEMO || !AndroidUtils.hasPipSupport(this@IOTCameraWatchActivity))
                    isVisible = show
                }

                binding.toolbar.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.item_redactor -> {
                            // The settings screen gets the same three ids this screen received,
                            // plus the device type as text.
                            val intent = Intent(this@IOTCameraWatchActivity, IotSettingsActivity::class.java)
                            intent.putExtra("naturalId", naturalId)
                            intent.putExtra("deviceIdV5", idV5)
                            intent.putExtra("houseIdV5", houseIdV5)
                            intent.putExtra("cameraType", DeviceType.IOTCloudCamera.toString())
                            startActivity(intent)
                            true
                        }
                        R.id.menu_pip -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) enterPiP()
                            true
                        }
                        else -> false
                    }
                }
            }
        }

        // PictureInPictureParams exists only from API 26, so the source-rect hint is refreshed on
        // each layout change of the RTSP view only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.rtspView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updatePictureInPictureParams()
            }
        }

        // Restarts the collection each time the activity reaches STARTED and cancels it when it
        // stops.
        launchAndRepeatWithViewLifecycle(Lifecycle.State.STARTED) {
            collectSettingsVisibility(canOpenDeviceSettingsInteractor.canOpenDeviceSettings())
        }

        keepScreenOn()

        initViews()

        collectMuteFlow(this, Lifecycle.State.STARTED, viewModel.isMute())
        // Once the stream is known to be WebRTC, the RTSP view's aspect-change mode is turned off.
        viewModel.isWebrtc().launchAndCollectIn(
            this@IOTCameraWatchActivity,
            Lifecycle.State.STARTED,
        ) { if (it) binding.rtspView.disableAspectChangeMode() }

        // Phones hide the mute button and tablets hide the fullscreen button.
        val phone = !isTablet()
        if (phone) binding.muteButton.visibility = View.GONE
        else binding.playerFullscreen.visibility = View.GONE

        initAudioFocusManager()
        subscribeHeadsets()
    }

    /**
     * Keeps the display awake and turns it on while the stream is visible; the flags are cleared
     * only by the window itself.
     */
    private fun keepScreenOn() {
        window.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
        )
    }

    /**
     * The renderer is initialized on every start because onStop releases it. The presenter must be
     * bound first, since its EGL context is passed to init.
     */
    override fun onStart() {
        super.onStart()
        presenter.bind(this)
        binding.surfaceWebrtc.init(
            presenter.getEglBaseContext()?.eglBaseContext,
            object : RendererCommon.RendererEvents {
                override fun onFirstFrameRendered() {
                    Timber.d("[WEBRTC WS] onFirstFrameRendered: ")
                    // The first rendered frame starts polling for a non-black frame before the
                    // preview is removed.
                    checkHidePreview()
                }

                override fun onFrameResolutionChanged(videoWidth: Int, videoHeight: Int, rotation: Int) {
                    Timber.d("[WEBRTC WS] onFrameResolutionChanged: $videoWidth $videoHeight $rotation")
                    // WebRTC size changes are forced, so the layout is re-applied even when the
                    // ratio is unchanged.
                    onResolutionKnown(videoWidth, videoHeight, force = true)
                }
            },
        )
        binding.surfaceWebrtc.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL)
        binding.surfaceWebrtc.setEnableHardwareScaler(true /* enabled= */)
        // Places this surface above other surface views in the window, such as the one inside the
        // RTSP view.
        binding.surfaceWebrtc.setZOrderMediaOverlay(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Let the content extend into the display cutout area
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // In landscape the top system inset is replaced with 0 while left, right and bottom are
        // kept, so the video is not pushed down by the status bar or cutout.
        window.decorView.setOnApplyWindowInsetsListener { view, insets ->
            return@setOnApplyWindowInsetsListener if (isLandscape()) {
                view.onApplyWindowInsets(
                    insets.replaceSystemWindowInsets(
                        Rect(
                            insets.systemWindowInsetLeft,
                            0,
                            insets.systemWindowInsetRight,
                            insets.systemWindowInsetBottom,
                        ),
                    ),
                )
            } else {
                view.onApplyWindowInsets(insets)
            }
        }

        // Passing false means only tablets restart playback here; phones restart in onResume
        // instead.
        if (!firstResume) resumePlayback(false)
    }

    override fun onStop() {
        super.onStop()
        // Stopping pauses both players on every device before the presenter is detached.
        handleStop(true)
        presenter.unbind()

        // Paired with the init in onStart; the surface must be initialized again before it can
        // render.
        binding.surfaceWebrtc.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
        // isInPictureInPictureMode exists only from API 24. Below that, phones always get the
        // button back; tablets never show it.
        if (!isTablet() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode)) {
            binding.playerFullscreen.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the audio routing and gives up the audio focus requested in
        // initAudioFocusManager.
        AudioSourceUtil.reset(audioManager)
        audioFocusController?.abandonFocus()
    }

    override fun checkPermissions() {
        AndroidUtils.setupPermissions(this)
    }

    /**
     * Hides the preview and spinner once a real frame can be seen, or after giving up. Each
     * attempt waits up to 500 ms for a screenshot. A timeout or failure adds 6 to the count, so
     * four failed attempts end the loop (18, then 24). A black or missing frame adds 1, allowing
     * up to 20 attempts 250 ms apart. Below API 24 the loop is skipped and the preview is hidden
     * at once.
     */
    private fun checkHidePreview() {
        lifecycleScope.launch(dispatcherIO) {
            Timber.tag("WEBRTC").d("checkHidePreview")
            // Any exception while polling is caught, so the preview is still hidden below.
            runCatching {
                var tryCount = 0
                var retry = true
                // Poll frames until a non-black one arrives or the attempts run out
                while (retry && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val screenshot: Bitmap? = runCatching {
                        withTimeout(500) {
                            this@IOTCameraWatchActivity.getScreenshotBitmap()
                        }
                    }.onFailure {
                        tryCount += 5
                    }.getOrNull()
                    tryCount++
                    val frameVisible = screenshot != null && !PreviewRepositoryBase.isBlackBitmap(screenshot)
                    retry = !frameVisible && tryCount < 20
                    if (retry) {
                        delay(250)
                    }
                }
            }
            // View changes must happen on the main thread, while polling ran on the IO dispatcher.
            withContext(Dispatchers.Main) {
                binding.preview.animAlphaVisibility(0f)
                binding.progress.visibility = View.GONE
            }
        }
    }

    /**
     * Requests media focus with a movie content type and accepts delayed focus. The focus-change
     * callbacks do nothing, so losing focus does not pause or duck the stream.
     */
    fun initAudioFocusManager() {
        audioFocusController = AudioFocusController.Builder(this)
            .setAudioFocusChangeListener(object : AudioFocusController.OnAudioFocusChangeListener {
                override fun decreaseVolume() {}

                override fun increaseVolume() {}

                override fun pause() {}

                override fun resume() {}
            })
            .setAcceptsDelayedFocus(true).setPauseWhenAudioIsNoisy(false).setPauseWhenDucked(false)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).setDurationHint(AudioManager.AUDIOFOCUS_GAIN)
            .setUsage(AudioAttributes.USAGE_MEDIA).setStream(AudioManager.STREAM_MUSIC).build()
        audioFocusController?.requestFocus()
    }

    /**
     * Chooses the icon from the sound state only; muting itself is handled in the view model.
     */
    fun updateMuteIcon(isActiveSound: Boolean) {
        val iconRes = if (isActiveSound) R.drawable.sound else R.drawable.ic_sound_inactive2
        binding.muteButtonView.load(iconRes)
    }

    /**
     * Called with true from onResume and false from onStart. With true, the RTSP view resumes and
     * phones restart initialization. With false, only tablets restart it. Each device therefore
     * restarts once per return to the foreground.
     */
    private fun resumePlayback(needResumePlay: Boolean) {
        if (needResumePlay) {
            binding.rtspView.onResume()
        }

        if (!isTablet() && needResumePlay) {
            presenter.startPlayInitialization()
        } else if (isTablet() && !needResumePlay) {
            presenter.startPlayInitialization()
        }
    }

    /**
     * Phones always pause, while tablets pause only when asked; the only caller here passes true.
     */
    private fun handleStop(needPausePlay: Boolean) {
        if (isTablet() && needPausePlay) {
            pausePlayback()
        } else if (!isTablet()) {
            pausePlayback()
        }
    }

    /**
     * When a preview exists, it is shown over the stream so the user sees a still image while both
     * players are stopped. The spinner stays on until playback reports progress again.
     */
    private fun pausePlayback() {
        if (previewShown) {
            binding.rtspError.visibility = View.GONE
            binding.rtspView.alpha = 0f
            binding.preview.alpha = 1f
        }
        binding.rtspView.onStop()
        presenter.pauseWebRtc()
        binding.progress.visibility = View.VISIBLE
    }

    override fun onResume() {
        super.onResume()

        // Leaving picture-in-picture triggers a resume while the stream never stopped, so that one
        // resume is consumed without restarting.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        // On the first resume nothing is restarted here; the initial start is requested through
        // onCamLoaded.
        if (!firstResume) resumePlayback(true)
        firstResume = false
    }


    override fun onCamLoaded() {
        // Run on the lifecycle scope so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { presenter.startPlayInitialization() }
    }

    override fun hideProgress() {
        binding.progress.visibility = View.GONE
    }

    override fun showSnackbarWithMsg(msg: String, error: Boolean) {
        if (error) Snack.error(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT).show()
        else Snack.success(binding.intercomActivityRoot, msg, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Needs external directory permission; otherwise it asks for it with request code 3 and takes
     * no snapshot. On success, a snackbar offers to open the saved JPEG through a chooser with
     * read access granted. If there is no frame or saving fails, a toast is shown instead.
     */
    override fun snapshot() {
        if (hasExternalDirectoryPermission()) {
            lifecycleScope.launch {
                getScreenshotBitmap()?.saveBitmapToStorage()?.let { uri ->
                    Snackbar.make(
                        binding.root,
                        getString(StringsR.string.camera_screenshot_save),
                        Snackbar.LENGTH_SHORT,
                    ).setAction(getString(R.string.open_action)) {
                        // Replaces the process VM policy with one that checks nothing before
                        // handing the URI to another app.
                        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
                        startActivity(
                            Intent.createChooser(
                                Intent(Intent.ACTION_VIEW)
                                    .setDataAndType(uri, "image/jpeg")
                                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                "",
                            ),
                        )
                    }
                        .show()
                } ?: Toast.makeText(
                    this@IOTCameraWatchActivity,
                    getString(StringsR.string.failed_to_take_screenshot),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        } else {
            requestExternalDirectoryPermission(PERMISSION_REQUEST_SCREENSHOT)
        }
    }

    /**
     * Shows the still image, and a blurred copy (radius 24) as the backdrop used by the tall
     * half-screen layout. The stream is hidden until frames are confirmed. The bitmap size sets
     * the ratio only while no stream size has arrived, and is not forced.
     */
    override fun setPreview(drawable: Bitmap) {
        binding.preview.load(drawable)
        binding.frameBackground.load(drawable) {
            transformations(BlurTransformation(this@IOTCameraWatchActivity, 24f))
        }
        binding.rtspView.alpha = 0f
        binding.preview.alpha = 1f
        previewShown = true
        if (!resolutionKnown) {
            onResolutionKnown(drawable.width, drawable.height, false)
        }
    }

    override fun setTitle(title: String) {
        binding.toolbar.setTitle(title)
    }

    /**
     * Both branches hide the spinner and differ only in the error view.
     */
    override fun showErrorLoadingWebrtcStream(show: Boolean) {
        if (show) {
            binding.rtspError.visibility = View.VISIBLE
            binding.progress.visibility = View.GONE
        } else {
            binding.rtspError.visibility = View.GONE
            binding.progress.visibility = View.GONE
        }
    }

    override fun showErrorLoadingRtspStream(
        show: Boolean,
    ) {
        // On a tablet in half-screen mode, the control frame is hidden whenever an RTSP error
        // state is reported.
        if (binding.toolbar.visibility == View.VISIBLE && isTablet()) {
            binding.controlFrame.visibility = View.GONE
        }
        // On error the stream fades out and the preview fades in. Otherwise the error is cleared
        // and the two views crossfade.
        if (show) {
            binding.rtspError.visibility = View.VISIBLE
            binding.rtspView.animAlphaVisibility(0f)
            binding.preview.animAlphaVisibility(1f)
        } else {
            binding.rtspError.visibility = View.GONE
            crossfade(binding.rtspView, binding.preview)
        }
        binding.progress.visibility = View.GONE
    }

    /**
     * The callback is set before play so that events from the new session reach this screen.
     */
    override fun startPlayRtspVideo(url: String) {
        binding.rtspView.rtspCallback = object : RtspView.Companion.RtspCallback {
            // The callback reports height before width; they are passed on in width, height order.
            override fun onResolutionKnown(height: Int, width: Int) {
                this@IOTCameraWatchActivity.onResolutionKnown(width, height)
            }

            override fun onStopped() {
                presenter.cancelScreenshotCapture()
            }

            // Tells the presenter the RTSP link is up, then swaps the spinner for the controls on
            // the main thread through lifecycleScope.
            override fun onVideoAvailable() {
                presenter.rtspConnected()
                lifecycleScope.launch {
                    binding.progress.visibility = View.GONE
                    binding.controlFrame.visibility = View.VISIBLE
                }
            }

            // With a preview available, it is shown over the stream; otherwise the spinner
            // replaces the controls.
            override fun onNetworkChange() {
                if (previewShown) {
                    binding.rtspError.visibility = View.GONE
                    binding.rtspView.alpha = 0f
                    binding.preview.alpha = 1f
                } else {
                    lifecycleScope.launch {
                        binding.progress.visibility = View.VISIBLE
                        binding.controlFrame.visibility = View.GONE
                    }
                }
            }

            override fun onErrorLoadVideo(showError: Boolean) {
                // Errors arriving while the activity is not resumed are ignored, so no link
                // refresh is started in the background.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return
                presenter.refreshRtspLink()
                // The link is refreshed on every handled error, but the error view appears only
                // when asked for.
                if (showError) showErrorLoadingRtspStream(showError)
            }

            override fun onEndReached() {
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    return
                }
                // End of stream asks the presenter for a new URL, but only while resumed.
                presenter.updateRtspUrl()
            }

            override fun onDisconnected() {
                lifecycleScope.launch {
                    binding.progress.visibility = View.VISIBLE
                    binding.controlFrame.visibility = View.GONE
                }
            }

            override fun onRestartPlayer() {
                lifecycleScope.launch {
                    binding.progress.visibility = View.VISIBLE
                    binding.controlFrame.visibility = View.GONE
                }
            }
        }
        binding.rtspView.play(url)
    }

    private fun subscribeHeadsets() {
        // The collector ignores each value; the flow is collected only while the activity is at
        // least STARTED.
        HeadsetUtils.subscribeHeadsets(this).launchAndCollectIn(this, Lifecycle.State.STARTED) {}
    }

    /**
     * Needs all three ids; if any is null, no control fragment is added. Replacing, rather than
     * adding, keeps at most one fragment in the frame.
     */
    private fun showControlFragment() {
        val naturalId = naturalId ?: return
        val idV5 = idV5 ?: return
        val houseIdV5 = houseIdV5 ?: return

        supportFragmentManager.beginTransaction()
            .replace(
                R.id.controlFrame,
                ControlFragment.newInstance(naturalId, idV5, houseIdV5, DeviceType.IOTCloudCamera.toString()),
            )
            .commit()
    }

    /**
     * Returns true only when the platform accepted the request. When the picture-in-picture app-op
     * is denied, a dialog offers to open the app's system settings.
     */
    private fun enterPiP(): Boolean {
        var result = false

        if (AndroidUtils.hasPipPermission(this, "android:picture_in_picture")) {
            if (AndroidUtils.hasPipSupport(this) && enterPictureInPicture()) {
                result = true
            }
        } else {
            MaterialAlertDialogBuilder(this, R.style.ValsavoMaterialAlertDialog)
                .setMessage(StringsR.string.redirect_to_app_settings_for_pip_enabling)
                .setNegativeButton(StringsR.string.common_cancel) { dialogInterface: DialogInterface, i: Int ->
                    dialogInterface.dismiss()
                }
                .setPositiveButton(StringsR.string.redirect_action) { dialogInterface: DialogInterface, i: Int ->
                    AndroidUtils.redirectToAppSettings(this@IOTCameraWatchActivity)
                    dialogInterface.dismiss()
                }.create().show()
        }

        return result
    }

    private fun enterPictureInPicture(): Boolean {
        // The flag is set before the request, so it is already true while the platform switches
        // modes.
        inPipMode = true
        return enterPictureInPictureMode(updatePictureInPictureParams())
    }

    /**
     * Touches are read from one view and the transform is applied to another; here RTSP view
     * touches move and scale the WebRTC surface.
     */
    private fun setupGestures(viewListen: View, viewUse: View) {
        binding.rtspView.disableAspectChangeMode()
        gestureDetector.setViewGesture(viewUse)

        viewListen.setOnTouchListener { _, event -> gestureDetector.handleTouchEvents(event) }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // A mode change that arrives while the activity is only CREATED (already stopped, as when
        // the PiP window is closed) ends the task instead of returning to full size.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            ValsavoApplication.currentPIPActivity = null
            finishAndRemoveTask()
            return
        } else {
            // The application keeps a reference to this activity only while it is in
            // picture-in-picture.
            ValsavoApplication.currentPIPActivity = if (isInPictureInPictureMode) this else null
        }

        binding.rtspView.pipModeChanged(isInPictureInPictureMode)

        inPipMode = isInPictureInPictureMode
        if (!isInPictureInPictureMode) {
            // Skip the next onResume after leaving PiP mode
            skipNextResume = true
        }
        lifecycleScope.launch {
            withContext(dispatcherIO) {
            }

            // After switching modes, orientation again follows the sensor.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // In PiP only the video remains. Outside it, phones get back the fullscreen button and
        // controls, while tablets keep both hidden.
        binding.playerFullscreen.visibility = if (isInPictureInPictureMode || isTablet()) View.GONE else View.VISIBLE
        binding.toolbar.visibility = if (isInPictureInPictureMode) View.GONE else View.VISIBLE
        binding.controlFrame.visibility = if (isInPictureInPictureMode || isTablet()) View.GONE else View.VISIBLE
    }

    /**
     * Builds the params from the latest stream ratio and the RTSP view's on-screen rectangle,
     * applies them to the activity and returns them, so enterPictureInPicture can reuse the same
     * object.
     */
    private fun updatePictureInPictureParams() =
        pipAspectRatio.run {
            // Source rect for the PIP transition: the visible bounds of RtspView.
            val sourceRectHint = Rect().apply {
                binding.rtspView.getGlobalVisibleRect(this)
            }

            val pictureInPictureParams = PictureInPictureParams.Builder().apply {
                setAspectRatio(this@run)
                setSourceRectHint(sourceRectHint)
            }.build()
            try {
                setPictureInPictureParams(pictureInPictureParams)
            } catch (throwable: Throwable) {
                // Failures to update the PIP params are ignored
            }

            pictureInPictureParams
        }

    override fun setLandscapeOrientation() {
        super.setLandscapeOrientation()
        // Phones switch to the full-screen layout on rotation to landscape unless in
        // picture-in-picture. isInPictureInPictureMode is only read on API 24 and above.
        if (!isTablet() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode)) {
            enterFullscreen(false)
        }
        // The gesture detector is told the new orientation on every device.
        gestureDetector.onConfigurationChanged(true)
    }

    override fun setPortraitOrientation() {
        super.setPortraitOrientation()
        if (!isTablet() && !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode)) {
            exitFullscreen(false)
        }
        gestureDetector.onConfigurationChanged(false)
    }

    override fun setIsWebRtcSupported() {
        // The RTSP view receives the touches while the WebRTC surface is transformed; the
        // view-model flag also triggers the aspect-mode switch set up in onCreate.
        setupGestures(binding.rtspView, binding.surfaceWebrtc)
        viewModel.setIsWebrtc(true)
    }

    /**
     * A visible toolbar means half-screen, so the same mode is rebuilt with the new ratio. The
     * argument becomes withAnim, which also decides whether orientation is locked. The block runs
     * in a lifecycle-bound scope at CREATED.
     */
    fun updateInspect(shouldRequestAspectChange: Boolean) {
        launchAndRepeatWithViewLifecycle(Lifecycle.State.CREATED) {
            // Re-apply the current layout mode with the new aspect ratio
            if (binding.toolbar.visibility == View.VISIBLE) {
                exitFullscreen(shouldRequestAspectChange)
            } else {
                enterFullscreen(shouldRequestAspectChange)
            }
        }
    }

    /**
     * Example: 1920x1080 gives 1.78 and a PiP ratio of 1920:1080. A first size of 720x1280 over
     * the 1.333 default gives 0.5625, marks a landscape-to-portrait change and requests the
     * animated layout with a portrait lock.
     */
    private fun onResolutionKnown(width: Int, height: Int, force: Boolean = false) {
        val aspectRatio = width / height.toFloat()
        val aspectRatioChanged = this.aspectRatio != aspectRatio
        val aspectRatioChangedFromLandscapeToPortrait = !resolutionKnown && this.aspectRatio > 1 && aspectRatio < 1
        this.aspectRatio = aspectRatio
        pipAspectRatio = Rational(width, height)
        resolutionKnown = true
        Timber.d("onResolutionKnown width $width height $height")

        if (AndroidUtils.hasPipSupport(this)) {
            // Here && binds before ||, so a forced update during picture-in-picture is skipped
            // unless the ratio actually changed.
            if (aspectRatioChanged || force && !isInPictureInPictureMode) {
                updateInspect(aspectRatioChangedFromLandscapeToPortrait || force)
            }
        } else {
            if (aspectRatioChanged || force) {
                updateInspect(aspectRatioChangedFromLandscapeToPortrait || force)
            }
        }
    }

    /**
     * Half-screen layout. Tall streams (ratio below 0.75) fill the space above the controls with
     * the blurred backdrop behind them. Others size the frame only from the ratio, with no bottom
     * constraint. The toolbar, controls on phones and theme background are restored.
     */
    fun exitFullscreen(withAnim: Boolean) {
        binding.backButton.visibility = View.GONE
        showSystemBars()
        val frameLayoutParams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
        if (aspectRatio < 0.75) {
            if (withAnim) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                val trans = AutoTransition()
                TransitionManager.beginDelayedTransition(
                    binding.frame.parent as ViewGroup,
                    trans,
                )
            }
            binding.frameBackground.visibility = View.VISIBLE
            // The ratio is given to ConstraintLayout as a plain number, for example "0.5625",
            // which it reads as width divided by height.
            frameLayoutParams.dimensionRatio = aspectRatio.toString()
            frameLayoutParams.bottomToTop = binding.controlFrame.id
        } else {
            if (withAnim) {
                val trans = AutoTransition()
                TransitionManager.beginDelayedTransition(
                    binding.frame.parent as ViewGroup,
                    trans,
                )
            }
            binding.frameBackground.visibility = View.GONE
            frameLayoutParams.dimensionRatio = aspectRatio.toString()
            frameLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            frameLayoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        }
        binding.frame.layoutParams = frameLayoutParams
        binding.toolbar.visibility = View.VISIBLE
        binding.playerFullscreen.load(R.drawable.ic_fullscreen)
        binding.controlFrame.visibility = if (isTablet()) View.GONE else View.VISIBLE
        binding.intercomActivityRoot.setBackgroundColor(ThemeColorsRepository.backgroundColor(this@IOTCameraWatchActivity))
        // Posted so the RTSP view resizes after the new layout params have been applied.
        binding.frame.post { binding.rtspView.halfscreen() }
    }

    private fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowInsetsControllerCompat(window, window.decorView)
        // With edge-to-edge drawing, hidden bars reappear briefly when the user swipes from an
        // edge.
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        controller.hide(WindowInsetsCompat.Type.systemBars())
    }

    private fun showSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.systemBars())
    }

    /**
     * Full-screen layout: toolbar, controls and backdrop are hidden, and the frame is stretched to
     * the root's bottom on black. Tablets get a back button because the toolbar is gone. Only tall
     * streams animate and lock portrait.
     */
    internal fun enterFullscreen(withAnim: Boolean) {
        binding.toolbar.visibility = View.GONE
        if (isTablet()) {
            binding.backButton.visibility = View.VISIBLE
        }
        hideSystemBars()
        if (withAnim && aspectRatio < 1) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            val trans = AutoTransition()
            TransitionManager.beginDelayedTransition(
                binding.frame.parent as ViewGroup,
                trans,
            )
        }
        binding.controlFrame.visibility = View.GONE
        binding.frameBackground.visibility = View.GONE
        val frameLayoutParams = binding.frame.layoutParams as ConstraintLayout.LayoutParams
        frameLayoutParams.dimensionRatio = aspectRatio.toString()
        frameLayoutParams.bottomToBottom = binding.root.id
        binding.frame.layoutParams = frameLayoutParams
        binding.playerFullscreen.load(R.drawable.ic_exit_fullscreen)
        binding.intercomActivityRoot
            .setBackgroundColor(ContextCompat.getColor(this@IOTCameraWatchActivity, android.R.color.black))
        binding.frame.post { binding.rtspView.fullscreen() }
    }


    /**
     * Returns null unless the activity is resumed. For WebRTC it waits for the next rendered
     * frame; for RTSP it needs API 24 or above.
     */
    override suspend fun getScreenshotBitmap(): Bitmap? {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED).not()) {
            return null
        }
        if (viewModel.isWebrtc().value) {
            return getScreenshowWebrtc().first()
        } else if (Build.VERSION.SDK_INT >= 24) {
            return binding.rtspView.getScreenshotBitmap()
        } else {
            return null
        }
    }

    /**
     * Registers a frame listener at full scale (1f) and emits each captured bitmap. The renderer
     * is read on the main thread, and the listener is removed when the collector stops, such as
     * after first() in getScreenshotBitmap.
     */
    internal suspend fun getScreenshowWebrtc(): Flow<Bitmap> = callbackFlow {
        val callback = EglRenderer.FrameListener {
            trySend(it).isSuccess
        }
        var renderer: SurfaceViewRenderer? = null
        withContext(Dispatchers.Main) {
            renderer = binding.surfaceWebrtc
        }
        renderer?.addFrameListener(
            callback,
            1f,
        )
        awaitClose { renderer?.removeFrameListener(callback) }
    }

    companion object {
        private const val CAMERA_RTSP_URL_KEY = "CAMERA_RTSP_URL"

        private const val PERMISSION_REQUEST_SCREENSHOT = 3
        /**
         * The extras use the same keys the arg delegates read, and camUrl may be null. NEW_TASK
         * lets callers start the screen from a non-activity context.
         */
        fun newIntent(
            context: Context,
            naturalId: String,
            idV5: String,
            houseIdV5: String,
            camUrl: String?,
        ): Intent = Intent(
            context,
            IOTCameraWatchActivity::class.java,
        ).apply {
            putExtra("naturalId", naturalId)
            putExtra("deviceIdV5", idV5)
            putExtra("houseIdV5", houseIdV5)
            putExtra(CAMERA_RTSP_URL_KEY, camUrl)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * Enabled from creation, so back always finishes the activity rather than switching to
     * picture-in-picture.
     */
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun getContext(): Context {
        return this@IOTCameraWatchActivity
    }
}

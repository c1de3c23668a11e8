/*
 * Runs the screen for one camera. It plays video into a TextureView and shows an archive calendar
 * with an hourly record list, while an INewCamPresenter drives playback and calls back through the
 * view methods. Nearly every view method posts its UI change through lifecycleScope. Touches on
 * the video go to two detectors: one finger flings to pan-tilt the camera when not zoomed and
 * scrolls to pan when zoomed, and two fingers pinch-zoom. All of these edit one shared Matrix that
 * is applied to the texture. The presenter and audio focus are bound in onResume and released in
 * onPause, except while picture-in-picture is active.
 */
package com.valsavo.client.modules.cameras.inewcam.monitor

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Rational
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityInewCamBinding
import com.valsavo.client.databinding.InewCamCalendarBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.cameras.inewcam.PlayerView
import com.valsavo.client.modules.cameras.inewcam.interactors.INewCamArchiveStatesInteractor
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.CompactCalendarView
import com.valsavo.client.modules.cameras.inewcam.ui.calendar.domain.Event
import com.valsavo.client.modules.cameras.inewcam.ui.video.DayStatesAdapter
import com.valsavo.client.inewcam.ui.video.PlaybackView
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.SmartCameraManager
import com.valsavo.client.modules.cameras.yoosee.activity.RecordSettingsBottomSheetFragment
import com.valsavo.client.modules.cameras.yoosee.fragment.PlayLocalRecordFragment
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.arg
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.hasExternalDirectoryPermission
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.launchAndCollectIn
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates

/**
 * Declared abstract, so a concrete subclass is what gets launched. It serves as the view for
 * INewCamPresenter through INewCamView and PlaybackView, and answers the device menu's settings
 * and picture-in-picture hooks.
 */
abstract class INewCamActivity :
    BaseActivityMvp(),
    INewCamView,
    PlaybackView,
    DeviceActivityMenu.ISettingsActivity,
    DeviceActivityMenu.IPiPSupportActivity {

    /**
     * Nullable camera model read from the launch arguments under MODEL; only getDeviceType reads
     * it.
     */
    private val model by arg<String>(MODEL)
    /**
     * Required device id. It is used to create the presenter, fetch the preview image and open the
     * settings sheet.
     */
    private val naturalId by argNotNull<String>("naturalId")
    /**
     * Assigned in onCreate only when the intent has extras. If the HOUSE_ID key is absent, getInt
     * gives 0. If the extras are null, the delegate stays unset and any read of houseId throws
     * IllegalStateException.
     */
    private var houseId: Int by Delegates.notNull()

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    /**
     * Evaluated once, against the intent present at first access. Later intents are handled in
     * onNewIntent instead.
     */
    private val fromNotification by lazy { intent.hasExtra("notification") }
    private val notificationManager: NotificationManager by Di.inject()

    /**
     * Inflated by the delegate. onCreate must pass binding.root to setContentView before any view
     * reference is used.
     */
    internal val binding: ActivityInewCamBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Every access binds again over binding.root. Each call returns a new binding object that
     * points at the same views.
     */
    internal val inewCamCalendar: InewCamCalendarBinding
        get() = InewCamCalendarBinding.bind(binding.root)
    /**
     * Holds the accumulated pan and zoom transform of the video texture. onScroll and onScale
     * change it, and onConfigurationChanged resets it to identity.
     */
    private val matrix = Matrix()
    private lateinit var gestureDetector: GestureDetectorCompat
    private lateinit var scaleGestureDetector: ScaleGestureDetector
    /**
     * Scratch buffer that Matrix.getValues fills, so the current translation can be read by index.
     */
    private var matrixValues = FloatArray(9)
    /**
     * True while the user drags the seek bar. setSeekbarProgress then ignores presenter updates so
     * the thumb does not jump under the finger.
     */
    private var seekBarTracking = false
    /**
     * Created in setupDayStatesList during onCreate. Calendar and presenter callbacks use it
     * afterwards.
     */
    lateinit var hourStatesAdapter: DayStatesAdapter
    /**
     * Assigned only by attachPresenter. Lifecycle callbacks and every control listener read it, so
     * it must be assigned before they fire or the lateinit read throws.
     */
    private lateinit var presenter: INewCamPresenter
    /**
     * The result is ignored. ensureAudioPermission checks hasPermission again on its next call, so
     * a grant takes effect on the next talk press.
     */
    private val audioPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {}
    /**
     * After a grant, starts the same toggle the record button performs: the opposite of the
     * button's current selected state.
     */
    private val recordPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            presenter.setRecord(!binding.inewCamControls.ivRecordvideo.isSelected)
        } else {
            Toast.makeText(this, StringsR.string.files_permission_required, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * After a grant, takes the screenshot the user asked for. A denial only shows a toast.
     */
    private val screenshotPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            presenter.getScreenShot()
        } else {
            Toast.makeText(this, StringsR.string.files_permission_required, Toast.LENGTH_LONG).show()
        }
    }
    /**
     * Once set, this flag is never cleared in this class, so the no-access dialog appears at most
     * once per activity instance.
     */
    private var passwordDialogShown = false
    /**
     * currentScale is kept between minScale and maxScale. maxPanX and maxPanY are how far, in
     * pixels, the texture may be shifted left and up at that scale.
     */
    private var currentScale = 1f
    private var minScale = 1f
    private var maxScale = 10f
    private var maxPanX = 0f
    private var maxPanY = 0f
    /**
     * Protected so subclasses can set it. updateTimeLineSeekBar passes it on as the wide-layout
     * flag.
     */
    protected var isLandOrient = false
    private var audioPermissionDialog: AlertDialog? = null
    /**
     * Needed because shouldShowRequestPermissionRationale also returns false before the first
     * request. Without this flag, a permission never asked for would look permanently denied.
     */
    private var audioPermissionRequested = false
    private var audioFocusController: AudioFocusController? = null

    /**
     * Passed to DeviceActivityMenu.prepare each time the menus are rebuilt.
     */
    private var canOpenDeviceSettings = false

    /**
     * Must run after attachPresenter, because the listeners created here call the presenter.
     */
    private fun setupGestures() {
        scaleGestureDetector = ScaleGestureDetector(this, CustomScalePlayer())
        gestureDetector = GestureDetectorCompat(this, MyGestureListener())
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Intentionally empty. A seek is sent only once, when the drag ends.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                seekBarTracking = true
            }

            // Seeks to the bar's value at release, after clearing the tracking flag so presenter
            // progress is shown again.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                seekBarTracking = false
                presenter.seekTo(seekBar.progress)
            }
        })
        // A single pointer goes only to the gesture detector, and two or more pointers go only to
        // the scale detector. A pinch therefore never counts as a scroll or fling, and a
        // one-finger drag never zooms.
        binding.inewCamPlayer.background.setOnTouchListener { view, event ->
            if (event.pointerCount == 1) {
                gestureDetector.onTouchEvent(event)
            } else {
                scaleGestureDetector.onTouchEvent(event)
            }
            // Returning true for ACTION_DOWN makes this view receive the rest of the gesture.
            // Later events return false after performClick, so the view's own touch handling still
            // runs.
            if (event.action == MotionEvent.ACTION_DOWN) {
                return@setOnTouchListener true
            }
            view.performClick()
            return@setOnTouchListener false
        }
    }

    /**
     * Turns one-finger gestures on the video into camera rotation, single-tap handling or panning.
     */
    private inner class MyGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(
            e1: MotionEvent?,
            e2: MotionEvent,
            velocityX: Float,
            velocityY: Float
        ): Boolean {
            // e1 can be null when the detector never saw the down event. The base class then
            // decides.
            if (e1 == null) return super.onFling(e1, e2, velocityX, velocityY)
            // Flings rotate the camera only when not zoomed. When zoomed, the fling returns false
            // and the drag has already panned through onScroll.
            if (currentScale == minScale) {
                val diffX = e2.x - e1.x
                val diffY = e2.y - e1.y
                // The horizontal axis must dominate, and both distance and velocity must exceed
                // 50. Example: diffX = 120, diffY = 30 and velocityX = 800 give
                // rotateHorisontal(true) for a rightward swipe; diffX = -120 gives false.
                if (abs(diffY) < abs(diffX) && abs(diffX) > SWIPE_DISTANCE_THRESHOLD && abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffX > 0) {
                        presenter.rotateHorisontal(true)
                    } else {
                        presenter.rotateHorisontal(false)
                    }
                }

                // Uses the opposite comparison of the horizontal test, so one fling rotates on at
                // most one axis. When the two distances are exactly equal, neither axis rotates.
                if (abs(diffY) > abs(diffX) && abs(diffY) > SWIPE_DISTANCE_THRESHOLD && abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                    if (diffY > 0) {
                        presenter.rotateVertical(true)
                    } else {
                        presenter.rotateVertical(false)
                    }
                }
                return true
            }
            return false
        }

        /**
         * Fires only once a tap is known not to start a double tap, so a tap is reported to the
         * presenter after that short delay.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            presenter.backgroundClicked()
            return true
        }

        /**
         * Pans the zoomed texture and keeps its translation within [-maxPanX, 0] on x and
         * [-maxPanY, 0] on y, so the view never shows past the video's edges. At scale 1 both
         * limits are 0, so no panning is possible.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {

            matrix.getValues(matrixValues)
            val currentX = matrixValues[Matrix.MTRANS_X]
            val currentY = matrixValues[Matrix.MTRANS_Y]

            // The scroll distance is old minus new, so it is negated to move the content with the
            // finger.
            var dX = -distanceX
            var dY = -distanceY
            // Example: maxPanX = 500, currentX = -480 and distanceX = 40 give dX = -40, which
            // would reach -520. dX is cut to -(−480 + 500) = -20, landing exactly on -500.
            if (currentX + dX > 0f) {
                dX = -currentX
            } else if (currentX + dX < -maxPanX) {
                dX = -(currentX + maxPanX)
            }

            if (currentY + dY > 0f) {
                dY = -currentY
            } else if (currentY + dY < -maxPanY) {
                dY = -(currentY + maxPanY)
            }

            matrix.postTranslate(dX, dY)
            binding.inewCamPlayer.texture.setTransform(matrix)
            binding.inewCamPlayer.texture.invalidate()
            return true
        }

    }

    /**
     * Pinch zoom about the gesture's focus point. It also updates the pan limits that onScroll
     * reads.
     */
    private inner class CustomScalePlayer : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val scale = detector.scaleFactor
            val prevScale = currentScale
            // Clamps the total scale, then applies only the ratio actually achieved, so the
            // matrix's scale always equals currentScale. Example: from 9 with factor 1.2 the
            // product 10.8 is clamped to 10, and the matrix is scaled by 10/9 ≈ 1.11.
            currentScale *= scale
            currentScale = max(minScale, min(currentScale, maxScale))
            val scaleFactor = currentScale / prevScale
            // The texture may shift by its size times (scale − 1). Example: width 1080 at scale 2
            // gives maxPanX = 1080.
            maxPanX = binding.inewCamPlayer.texture.width * currentScale - binding.inewCamPlayer.texture.width
            maxPanY = binding.inewCamPlayer.texture.height * currentScale - binding.inewCamPlayer.texture.height
            matrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
            // Zooming in about a point inside the view keeps the content covering the view.
            // Zooming out can leave an edge exposed, so only a shrink re-clamps the translation
            // back into range.
            if (scaleFactor < 1) {
                matrix.getValues(matrixValues)
                val transX = matrixValues[Matrix.MTRANS_X]
                val transY = matrixValues[Matrix.MTRANS_Y]
                if (transY < -maxPanY) {
                    matrix.postTranslate(0f, -(transY + maxPanY))
                } else if (transY > 0) matrix.postTranslate(0f, -transY)
                if (transX < -maxPanX) {
                    matrix.postTranslate(-(transX + maxPanX), 0f)
                } else if (transX > 0) matrix.postTranslate(-transX, 0f)
            }
            binding.inewCamPlayer.texture.setTransform(matrix)
            binding.inewCamPlayer.texture.invalidate()
            return true
        }
    }

    /**
     * Takes no parameter, so it is not the framework's onConfigurationChanged(Configuration) and
     * must be called explicitly. It returns zoom and pan to the unscaled state.
     */
    fun onConfigurationChanged() {
        currentScale = 1f
        maxPanX = 0f
        maxPanY = 0f
        matrixValues = FloatArray(9)
        binding.inewCamPlayer.texture.x = 0f
        binding.inewCamPlayer.texture.y = 0f
        binding.inewCamPlayer.texture.scaleX = 1f
        binding.inewCamPlayer.texture.scaleY = 1f
        // Resets the texture's transform to identity, then copies that identity back into matrix
        // so the next gesture starts from a clean state. minScale and maxScale are left unchanged.
        binding.inewCamPlayer.texture.setTransform(null)
        binding.inewCamPlayer.texture.getTransform(matrix)
        binding.inewCamPlayer.texture.invalidate()
    }

    /**
     * Turns the no-SD-card text into a link that opens the record settings sheet for this device.
     */
    private fun setupNoSdcardDescription() {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                try {
                    // Reads the id from the intent directly. If the extra is missing, the click
                    // does nothing. Any exception is logged and reported with a generic error
                    // toast.
                    val deviceId = intent.getStringExtra("naturalId")
                    deviceId?.let {
                        RecordSettingsBottomSheetFragment.newInstance(
                            it,
                            houseId,
                            CameraUIConverter.CameraType.Gaozhi()
                        ).show(supportFragmentManager, "RecordSettingsBottomSheetFragment")
                    }
                } catch (exception: Exception) {
                    AndroidUtils.log(exception)
                    Toast.makeText(this@INewCamActivity, StringsR.string.common_error_key, Toast.LENGTH_SHORT).show()
                }
            }
        }

        // LinkMovementMethod must be set, or the ClickableSpan never receives clicks.
        inewCamCalendar.calendarPage.spannableNoSdcardDesc.movementMethod = LinkMovementMethod.getInstance()
        inewCamCalendar.calendarPage.spannableNoSdcardDesc.text =
            AndroidUtils.getTextWithLink(
                clickableSpan,
                getString(StringsR.string.no_sdcard_description),
                "*"
            )
    }

    private fun isFromNotification(): Boolean {
        return fromNotification
    }

    /**
     * The flag is set before entering, because entering picture-in-picture calls onPause. onPause
     * reads the flag and keeps the presenter bound and audio focus held.
     */
    private fun enterPipMode(): Boolean {
        presenter.enteredInPIP = true
        return enterPictureInPictureMode(updatePictureInPictureParams())
    }

    /**
     * Runtime permissions exist only from API 23. Below that, this always reports false.
     */
    private fun isAudioPermissionPermanentlyDenied(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioPermissionRequested && !shouldShowRequestPermissionRationale(
            Manifest.permission.RECORD_AUDIO
        )
    }

    /**
     * Returns true only when RECORD_AUDIO is already granted. Otherwise it starts a request or, if
     * permanently denied, optionally shows the settings dialog, and returns false. Callers must
     * act again after a grant; for example, talk needs a second press.
     */
    private fun ensureAudioPermission(allowPermanentDenialDialog: Boolean): Boolean {
        if (hasPermission(Manifest.permission.RECORD_AUDIO)) return true

        // When a request was already made and the system will show no rationale, the request is
        // treated as permanently denied.
        // The settings dialog appears only if the caller allows it, so opening the screen never
        // shows it.
        if (isAudioPermissionPermanentlyDenied()) {
            if (allowPermanentDenialDialog) {
                showAudioPermissionDialog()
            }
            return false
        }

        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            audioPermissionRequested = true
            audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        } else if (audioPermissionDialog != null && audioPermissionDialog?.isShowing == true) {
            audioPermissionDialog?.dismiss()
        }
        return false
    }

    /**
     * A layout may have its toolbar directly or inside appbarlayout, and both bindings are
     * nullable. Whichever toolbars exist get the same menu state.
     */
    private fun updateMenus() {
        binding.toolbar?.let {
            DeviceActivityMenu.prepare(this, canOpenDeviceSettings, it.menu)
        }
        if (binding.appbarlayout?.toolbar != null) {
            DeviceActivityMenu.prepare(this, canOpenDeviceSettings, binding.appbarlayout?.toolbar?.menu)
        }
    }

    /**
     * Loads the cached preview image into the player background with Coil. A null result leaves
     * the background unchanged.
     */
    private fun loadPreview() = lifecycleScope.launch {
        PreviewRepository.getPreview(naturalId)?.let { binding.inewCamPlayer.background.load(it) }
    }

    /**
     * Does nothing if the dialog is already open. The positive button opens this app's system
     * details page so the user can grant the microphone there.
     */
    private fun showAudioPermissionDialog() {
        if (audioPermissionDialog?.isShowing == true) {
            return
        }
        audioPermissionDialog = MaterialAlertDialogBuilder(
            this,
            R.style.Widget_Valsavo_Material3_H6_Alert_Light
        )
            .setMessage(StringsR.string.audio_permission_required_cam)
            .setNegativeButton(StringsR.string.common_cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .setPositiveButton(StringsR.string.go_settings) { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }.show()
    }

    private fun subscribeHouseChanges() {
        houseManager.activeHouseChanges()
            .filterNotNull()
            .launchAndCollectIn(this, Lifecycle.State.STARTED) { }
    }

    /**
     * Called from showPlayerControls with the inverse of fullscreen, so the pager does not swipe
     * while in fullscreen.
     */
    fun setPagerTouchEnabled(isEnabled: Boolean) {
        if (isEnabled) {
            unblockPagerTouch()
        } else {
            blockPagerTouch()
        }
    }

    /**
     * Clears all three quality highlights so showQualitySelector can then mark exactly one.
     */
    private fun resetQualityBackgrounds() {
        binding.inewCamPlayer.icQualityLow.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        binding.inewCamPlayer.icQualitySd.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
        binding.inewCamPlayer.icQualityHd.setBackgroundColor(
            ContextCompat.getColor(
                this,
                android.R.color.transparent
            )
        )
    }

    /**
     * Consumes every touch so the ViewPager cannot swipe. performClick keeps accessibility click
     * reporting.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun blockPagerTouch() {
        binding.pager?.setOnTouchListener { view, _ ->
            view.performClick()
            true
        }
    }

    /**
     * Removing the listener returns touch handling to the pager.
     */
    private fun unblockPagerTouch() {
        binding.pager?.setOnTouchListener(null)
    }

    /**
     * Four-column grid of hour cells for the chosen day. Tapping a cell sends that hour to the
     * presenter.
     */
    private fun setupDayStatesList() {
        inewCamCalendar.dayVideoPage.recordList.layoutManager = WrapContentGridLayoutManager(
            this,
            4
        )
        hourStatesAdapter = DayStatesAdapter { hour ->
            presenter.hourClicked(hour)
        }
        hourStatesAdapter.setHasStableIds(true)
        inewCamCalendar.dayVideoPage.recordList.adapter = hourStatesAdapter
    }

    /**
     * Maps focus changes to playback volume: loss gives 0, regain gives 1 and ducking gives 0.3.
     * Because pausing on duck and on noisy audio is disabled, those cases only change the volume.
     * Focus is requested right away.
     */
    private fun setupAudioFocus() {
        audioFocusController = AudioFocusController.Builder(this)
            .setAudioFocusChangeListener(object : AudioFocusController.OnAudioFocusChangeListener {
                override fun pause() {
                    Timber.d("pause")
                    presenter.setVolume(0f)
                }

                override fun resume() {
                    Timber.d("resume")
                    presenter.setVolume(1f)
                }

                override fun decreaseVolume() {
                    Timber.d("decreaseVolume")
                    presenter.setVolume(0.3f)
                }

                override fun increaseVolume() {
                    Timber.d("increaseVolume")
                    presenter.setVolume(1f)
                }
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
     * Builds 16:9 PiP params whose source rect is the player container's visible area on screen.
     * If the view is not laid out, that rect is empty. runCatching swallows failures from
     * setPictureInPictureParams, but the params are still returned for enterPictureInPictureMode.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun updatePictureInPictureParams(): PictureInPictureParams {
        val aspectRatio = Rational(16, 9)
        val sourceRectHint = Rect()
        binding.inewCamPlayer.inewCamPlayer.getGlobalVisibleRect(sourceRectHint)

        val pictureInPictureParams: PictureInPictureParams = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(sourceRectHint)
            .build()
        runCatching {
            setPictureInPictureParams(pictureInPictureParams)
        }
        return pictureInPictureParams
    }

    /**
     * Month arrows, day taps and month swipes go to the presenter. The presenter answers through
     * scrollToNextMonth, selectDayDate and related methods.
     */
    private fun setupCalendar() {
        inewCamCalendar.calendarPage.prevMonth.setOnClickListener {
            presenter.prevMonthClicked()
        }
        inewCamCalendar.calendarPage.nextMonth.setOnClickListener {
            presenter.nextMonthClicked()
        }
        inewCamCalendar.calendarPage.calendarView.setEventIndicatorStyle(1)
        inewCamCalendar.calendarPage.calendarView.displayOtherMonthDays(true)
        inewCamCalendar.calendarPage.calendarView.shouldSelectFirstDayOfMonthOnScroll(false)
        inewCamCalendar.calendarPage.calendarView.setListener(object :
            CompactCalendarView.CompactCalendarViewListener {
            override fun onDayClick(dateClicked: Date?) {
                presenter.dayClicked(dateClicked)
            }

            override fun onMonthScroll(firstDayOfNewMonth: Date?) {
                presenter.toMonthScrolled(firstDayOfNewMonth)
            }
        })
        // Clears the hour list right away so stale hours are not shown while the presenter
        // switches back to the calendar.
        inewCamCalendar.dayVideoPage.openCalendar.setOnClickListener {
            presenter.calendarClicked()
            hourStatesAdapter.clear()
        }
    }

    /**
     * Wires every playback and camera control to the presenter. It then also sets up the calendar
     * and the SD-card link.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupControlListeners() {
        // Screenshot and recording both need external storage access. Without it, the permission
        // launcher is started and its callback finishes the action on grant.
        binding.inewCamControls.ivScreenshot.setOnClickListener {
            if (hasExternalDirectoryPermission()) {
                presenter.getScreenShot()
            } else {
                screenshotPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        binding.inewCamControls.ivDefence.setOnClickListener { presenter.setDefence(!binding.inewCamControls.ivDefence.isSelected) }
        // Volume and focus follow the button's selected state as read at this point. When not
        // selected, focus is abandoned and the volume is 0; when selected, focus is requested and
        // the volume is 1.
        binding.inewCamControls.ivMute.setOnClickListener {
            presenter.setMute(!binding.inewCamControls.ivMute.isSelected)
            val volume = if (!it.isSelected) {
                audioFocusController?.abandonFocus()
                0f
            } else {
                audioFocusController?.requestFocus()
                1f
            }
            presenter.setVolume(volume)
        }
        binding.inewCamControls.ivRecordvideo.setOnClickListener {
            if (hasExternalDirectoryPermission()) {
                presenter.setRecord(!binding.inewCamControls.ivRecordvideo.isSelected)
            } else {
                recordPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }
        // The numbers sent here are low = 3, SD = 2 and HD = 1. showQualitySelector uses the same
        // numbers to highlight the current choice.
        binding.inewCamPlayer.icQualityLow.setOnClickListener {
            presenter.changeQuality(3)
        }
        binding.inewCamPlayer.icQualitySd.setOnClickListener {
            presenter.changeQuality(2)
        }
        binding.inewCamPlayer.icQualityHd.setOnClickListener {
            presenter.changeQuality(1)
        }
        binding.inewCamPlayer.icPtz.setOnClickListener { presenter.setPtz() }
        binding.inewCamPlayer.rewindLeft.setOnClickListener { presenter.rewindBackward() }
        binding.inewCamPlayer.rewindRight.setOnClickListener { presenter.rewindForward() }
        // Press-and-hold talk. Down gives haptic feedback, shows the pressed state, and starts
        // talk only if the microphone permission is held; otherwise it may show the settings
        // dialog. Up or cancel always ends talk, even if it never started. Other actions, such as
        // moves, return false.
        binding.inewCamControls.ivSpeak.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    with(ControlFragment) { v.settingPerformHapticFeedback() }
                    showTalk(true)
                    if (ensureAudioPermission(true)) {
                        presenter.talkPressed()
                    }
                    v.performClick()
                    true
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    with(ControlFragment) { v.settingPerformHapticFeedback() }
                    presenter.talkCanceled()
                    v.performClick()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Sends the inverse of the selected state. showPlayState sets selected exactly when the
        // state is PAUSE.
        binding.inewCamPlayer.ivPause.setOnClickListener { v -> presenter.playButtonClicked(!v.isSelected) }
        binding.inewCamPlayer.icQualityCurrent.setOnClickListener { presenter.qualityClicked() }
        setupCalendar()
        setupNoSdcardDescription()
    }

    /**
     * Reuses the presenter stored under viewId in PresentersStorage when it is an
     * INewCamPresenter, so state survives re-creation; otherwise it creates one for naturalId. If
     * viewId is null, nothing is assigned.
     */
    override fun attachPresenter() {
        val key = viewId ?: return
        val presenter = PresentersStorage.getPresenter(key)
        val newPresenter = presenter as? INewCamPresenter ?: INewCamPresenter(naturalId)
        this.presenter = newPresenter
    }

    /**
     * The view methods below post their work to lifecycleScope. It runs on the main dispatcher and
     * is cancelled when the activity is destroyed, so updates sent after that are dropped.
     */
    override fun changeQualityIcon(res: Int) {
        lifecycleScope.launch {
            binding.inewCamPlayer.icQualityCurrent.load(res)
        }
    }

    /**
     * Rebuilds the rewind label constraints from the player's current set. In fullscreen each
     * label is centered vertically beside its button on the outer side. Otherwise it sits above
     * its button, aligned to the button's outer edge.
     */
    override fun changeRewindControls(fullscreen: Boolean) {
        lifecycleScope.launch {
            val rewindControls = ConstraintSet()
            rewindControls.clone(binding.inewCamPlayer.inewCamPlayer)
            if (fullscreen) {
                // Old constraints are cleared first, so the label is not bound on both sides of
                // the same axis.
                rewindControls.clear(binding.inewCamPlayer.rewindTextLeft.id, ConstraintSet.START)
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextLeft.id,
                    ConstraintSet.TOP,
                    binding.inewCamPlayer.rewindLeft.id,
                    ConstraintSet.TOP
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextLeft.id,
                    ConstraintSet.BOTTOM,
                    binding.inewCamPlayer.rewindLeft.id,
                    ConstraintSet.BOTTOM
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextLeft.id,
                    ConstraintSet.END,
                    binding.inewCamPlayer.rewindLeft.id,
                    ConstraintSet.START
                )
                rewindControls.clear(binding.inewCamPlayer.rewindTextRight.id, ConstraintSet.END)
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextRight.id,
                    ConstraintSet.TOP,
                    binding.inewCamPlayer.rewindRight.id,
                    ConstraintSet.TOP
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextRight.id,
                    ConstraintSet.BOTTOM,
                    binding.inewCamPlayer.rewindRight.id,
                    ConstraintSet.BOTTOM
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextRight.id,
                    ConstraintSet.START,
                    binding.inewCamPlayer.rewindRight.id,
                    ConstraintSet.END
                )
            } else {
                rewindControls.clear(binding.inewCamPlayer.rewindTextLeft.id, ConstraintSet.TOP)
                rewindControls.clear(binding.inewCamPlayer.rewindTextLeft.id, ConstraintSet.END)
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextLeft.id,
                    ConstraintSet.START,
                    binding.inewCamPlayer.rewindLeft.id,
                    ConstraintSet.START
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextLeft.id,
                    ConstraintSet.BOTTOM,
                    binding.inewCamPlayer.rewindLeft.id,
                    ConstraintSet.TOP
                )
                rewindControls.clear(binding.inewCamPlayer.rewindTextRight.id, ConstraintSet.TOP)
                rewindControls.clear(binding.inewCamPlayer.rewindTextRight.id, ConstraintSet.START)
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextRight.id,
                    ConstraintSet.END,
                    binding.inewCamPlayer.rewindRight.id,
                    ConstraintSet.END
                )
                rewindControls.connect(
                    binding.inewCamPlayer.rewindTextRight.id,
                    ConstraintSet.BOTTOM,
                    binding.inewCamPlayer.rewindRight.id,
                    ConstraintSet.TOP
                )
            }
            rewindControls.applyTo(binding.inewCamPlayer.inewCamPlayer)
        }
    }

    override fun clearDayStates() {
        lifecycleScope.launch {
            hourStatesAdapter.clear()
        }
    }

    /**
     * Also blocks swiping, so the user cannot reach a later month by gesture when the arrow is
     * disabled.
     */
    override fun disableNextMonthButton(disable: Boolean) {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.nextMonth.isEnabled = !disable
            if (disable) {
                inewCamCalendar.calendarPage.nextMonth.alpha = 0.6f
                inewCamCalendar.calendarPage.calendarView.shouldScrollMonth(false)
            } else {
                inewCamCalendar.calendarPage.calendarView.shouldScrollMonth(true)
                inewCamCalendar.calendarPage.nextMonth.alpha = 1f
            }
        }
    }

    /**
     * Returns true only if the PiP app-op is granted, the device supports PiP and entering
     * succeeds. When the app-op is not granted, it offers a redirect to the app's settings and
     * returns false.
     */
    override fun enterPiP(): Boolean {
        val utils = AndroidUtils
        if (this.let { r -> with(utils) { r.hasPipPermission(AppOpsManager.OPSTR_PICTURE_IN_PICTURE) } }
        ) {
            var result = false
            if (this.let { r -> with(utils) { r.hasPipSupport() } }) {
                result = enterPipMode()
            }
            return result
        } else {
            MaterialAlertDialogBuilder(this, R.style.Widget_Valsavo_Material3_H6_Alert_Light)
                .setMessage(StringsR.string.redirect_to_app_settings_for_pip_enabling)
                .setNegativeButton(StringsR.string.common_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                .setPositiveButton(StringsR.string.redirect_action) { dialogInterface, _ ->
                    this.let { r -> with(utils) { r.redirectToAppSettings() } }
                    dialogInterface.dismiss()
                }.create().show()
            return false
        }
    }

    override fun getContext(): INewCamActivity = this

    /**
     * Help lookup by camera model. model may be null if the launch intent lacked it.
     */
    override fun getDeviceType(): String {
        return SmartCameraManager.getCameraHelpByType(model)
    }

    /**
     * Undoes showQualitySelector: shows the current-quality icon and hides the selector and its
     * shadow.
     */
    override fun hideQualitySelector() {
        lifecycleScope.launch {
            binding.inewCamPlayer.qualitySelector.background = null
            binding.inewCamPlayer.qualitySelector.visibility = View.GONE
            binding.inewCamPlayer.icQualityCurrent.visibility = View.VISIBLE
            binding.inewCamPlayer.leftShadowed.visibility = View.GONE
        }
    }

    /**
     * Draws behind the system bars and hides them. A swipe shows them briefly.
     */
    fun hideSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        WindowInsetsControllerCompat(window, window.decorView).let { controller ->
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        }
    }

    /**
     * hourStatesAdapter is created here before any calendar or presenter callback can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        intent.extras?.let { houseId = it.getInt(HOUSE_ID) }
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        loadPreview()
        setupDayStatesList()
        binding.toolbar?.setNavigationIcon(R.drawable.icb_chevron_left)
        binding.toolbar?.setNavigationOnClickListener { finish() }
        binding.appbarlayout?.toolbar?.setNavigationIcon(R.drawable.icb_chevron_left)
        binding.appbarlayout?.toolbar?.setNavigationOnClickListener { finish() }
        updateMenus()
        binding.toolbar?.setOnMenuItemClickListener {
            DeviceActivityMenu.itemSelected(this, it)
        }
        binding.appbarlayout?.toolbar?.setOnMenuItemClickListener {
            DeviceActivityMenu.itemSelected(this, it)
        }
        setupControlListeners()
        setupGestures()
        setupCalendar()
        setupNoSdcardDescription()
        // First-run request without the settings dialog, so opening the screen never shows it.
        lifecycleScope.launch {
            ensureAudioPermission(allowPermanentDenialDialog = false)
        }
        // PiP params need the player's on-screen rect. If the player is not laid out yet, a
        // one-shot layout listener builds them after the first layout and then removes itself.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (binding.inewCamPlayer.inewCamPlayer.isLaidOut && !binding.inewCamPlayer.inewCamPlayer.isLayoutRequested) {
                updatePictureInPictureParams()
            } else {
                binding.inewCamPlayer.inewCamPlayer.addOnLayoutChangeListener(object :
                    View.OnLayoutChangeListener {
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
        setupAudioFocus()
        subscribeHouseChanges()
        // The extra holds the notification id to dismiss. A missing value falls back to 0.
        if (isFromNotification()) {
            notificationManager.cancel(intent.getIntExtra("notification", 0))
        }
    }

    /**
     * getIntent is not replaced here, so fromNotification still reflects the original intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.hasExtra("notification")) {
                notificationManager.cancel(it.getIntExtra("notification", 0))
            }
        }
    }

    /**
     * Entering PiP also pauses the activity. In that case the presenter stays bound and focus is
     * kept so the video keeps playing in the small window.
     */
    override fun onPause() {
        super.onPause()
        if (presenter.enteredInPIP) {
            return
        }
        presenter.unbind()
        audioFocusController?.abandonFocus()
    }

    /**
     * isInPictureInPictureMode exists only from API 24. Below that, the controls are always shown
     * again.
     */
    override fun onRestart() {
        super.onRestart()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !isInPictureInPictureMode) {
            binding.inewCamPlayer.videoControls.visibility = View.VISIBLE
        }
    }

    /**
     * When returning from PiP, the presenter was never unbound, so rebinding is skipped once and
     * the flag is cleared.
     */
    override fun onResume() {
        super.onResume()
        if (presenter.returnedFromPIP) {
            presenter.returnedFromPIP = false
            return
        }
        presenter.bind(this)
        audioFocusController?.requestFocus()
    }

    /**
     * lifecycleScope runs on Dispatchers.Main.immediate, so from this callback the removal is
     * committed before super saves fragment state. The local player is therefore not restored with
     * the saved state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        removeLocalPlayer()
        super.onSaveInstanceState(outState)
    }

    /**
     * Playback is stopped before super.onStop.
     */
    override fun onStop() {
        presenter.dropVideoPlaying()
        super.onStop()
    }

    /**
     * Phones only. Bars are hidden in landscape and shown in portrait, based on the application's
     * current configuration.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (!isTablet() && hasFocus) {
            if (ValsavoApplication.getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                hideSystemBars()
            } else {
                showSystemBars()
            }
        }
    }

    /**
     * Allows rotation on phones, which the system bar handling above depends on.
     */
    override fun onlyPortraitOnPhone(): Boolean {
        return false
    }

    /**
     * Skips opening if a settings sheet with this tag is already visible, so repeated menu taps do
     * not stack sheets.
     */
    override fun openSettings() {
        lifecycleScope.launch {
            val settingsFragment = supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")
            if (settingsFragment != null && settingsFragment.isVisible) {
                return@launch
            }
            CameraBaseSettingsFragment.withDeviceId(
                naturalId,
                houseId,
                CameraUIConverter.CameraType.Gaozhi(),
            )
                .show(supportFragmentManager, "CameraBaseSettingsFragment")
        }
    }

    /**
     * An existing local player under PLAYER_TAG just switches to the new file. Otherwise a new one
     * replaces the contents of R.id.player.
     */
    override fun playLocalFile(name: String) {
        lifecycleScope.launch {
            val playLocalRecordFragment =
                supportFragmentManager.findFragmentByTag(PLAYER_TAG) as? PlayLocalRecordFragment
            if (playLocalRecordFragment != null) {
                playLocalRecordFragment.play(name)
                return@launch
            } else {
                val fragment = PlayLocalRecordFragment.playerFor(name)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.player, fragment, PLAYER_TAG)
                    .commit()
            }
        }
    }

    /**
     * The presenter renders live video into this texture, the same view whose transform the
     * gestures change.
     */
    override fun playTexture(): TextureView {
        return binding.inewCamPlayer.texture
    }

    override fun removeLocalPlayer() {
        lifecycleScope.launch {
            supportFragmentManager.findFragmentByTag(PLAYER_TAG)?.let { fragment ->
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    override fun scrollToNextMonth() {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.calendarView.scrollRight()
        }
    }

    override fun scrollToPrevMonth() {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.calendarView.scrollLeft()
        }
    }

    override fun selectDayDate(date: Date?) {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.calendarView.selectDate(date)
        }
    }

    /**
     * Passes epoch milliseconds, or null to clear the current hour.
     */
    override fun selectHourDate(date: Date?) {
        lifecycleScope.launch {
            hourStatesAdapter.setCurrent(date?.time)
        }
    }

    override fun setCalendarMonthText(mounth: String) {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.tvMonth.text = mounth
        }
    }

    override fun setCanOpenDeviceSettings(canOpen: Boolean) {
        lifecycleScope.launch {
            canOpenDeviceSettings = canOpen
            updateMenus()
        }
    }

    /**
     * Presenter updates are dropped while the user holds the thumb. onStopTrackingTouch then seeks
     * from the user's value.
     */
    override fun setSeekbarProgress(progress: Int) {
        lifecycleScope.launch {
            if (!seekBarTracking) {
                binding.seekBar.progress = progress
            }
        }
    }

    override fun setSensorOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun setToolbarTitle(title: String) {
        lifecycleScope.launch {
            binding.toolbar?.title = title
            binding.appbarlayout?.toolbar?.title = title
        }
    }

    override fun showAlarm(alarm: Boolean) {
        lifecycleScope.launch {
            binding.inewCamControls.ivDefence.isSelected = alarm
        }
    }

    /**
     * Button alpha is 1 while rewinding, 0.8 when enabled and 0.4 when disabled. The label is
     * shown only while rewinding.
     */
    override fun showBackwardRewind(
        show: Boolean, enable: Boolean, rewinding: Boolean, text: String
    ) {
        lifecycleScope.launch {
            binding.inewCamPlayer.rewindLeft.visibility = if (show) View.VISIBLE else View.GONE
            binding.inewCamPlayer.rewindLeft.alpha = if (rewinding) 1f else if (enable) 0.8f else 0.4f
            binding.inewCamPlayer.rewindLeft.isEnabled = enable
            binding.inewCamPlayer.rewindTextLeft.visibility = if (rewinding) View.VISIBLE else View.GONE
            binding.inewCamPlayer.rewindTextLeft.text = text
        }
    }

    /**
     * Calendar page and day page are exclusive: exactly one is visible, switched with a 200 ms
     * slide from the bottom.
     */
    override fun showCalendarPage(show: Boolean) {
        lifecycleScope.launch {
            TransitionManager.beginDelayedTransition(
                binding.pageRecords as ViewGroup,
                TransitionSet()
                    .addTransition(
                        Slide(Gravity.BOTTOM)
                            .addTarget(inewCamCalendar.calendarPage.inewCameraCalendarPage)
                            .addTarget(inewCamCalendar.dayVideoPage.inewCameraDayVideoPage)
                            .setDuration(200)
                    )
            )

            inewCamCalendar.calendarPage.inewCameraCalendarPage.visibility =
                if (show) View.VISIBLE else View.GONE
            inewCamCalendar.dayVideoPage.inewCameraDayVideoPage.visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }

    override fun showCameraName(name: String) {
        lifecycleScope.launch {
            binding.toolbar?.title = name
            binding.appbarlayout?.toolbar?.title = name
        }
    }

    override fun showDayLoading(show: Boolean) {
        lifecycleScope.launch {
            inewCamCalendar.dayVideoPage.recordList.visibility = if (show) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * Acts only when show is true. It stops the spinner and, when no preview file exists, clears
     * the background so no stale frame remains.
     */
    override fun showErrorTimeOutConnection(previewFileExists: Boolean, show: Boolean) {
        lifecycleScope.launch {
            if (show) {
                binding.inewCamPlayer.progress.visibility = View.GONE
                if (!previewFileExists) {
                    binding.inewCamPlayer.background.setImageDrawable(null)
                }
            }
        }
    }

    /**
     * Replaces all events instead of merging them, so indicators from an earlier month do not
     * remain.
     */
    override fun showEventsInCalendar(events: List<Event>) {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.calendarView.removeAllEvents()
            inewCamCalendar.calendarPage.calendarView.addEvents(events)
        }
    }

    override fun showFirstLoading(show: Boolean) {
        lifecycleScope.launch {
            binding.inewCamPlayer.progress.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Same alpha and label rules as showBackwardRewind, for the forward side.
     */
    override fun showForwardRewind(
        show: Boolean, enable: Boolean, rewinding: Boolean, text: String
    ) {
        lifecycleScope.launch {
            binding.inewCamPlayer.rewindRight.visibility =
                if (show) View.VISIBLE else View.GONE
            binding.inewCamPlayer.rewindRight.alpha = if (rewinding) 1f else if (enable) 0.8f else 0.4f
            binding.inewCamPlayer.rewindRight.isEnabled = enable
            binding.inewCamPlayer.rewindTextRight.visibility =
                if (rewinding) View.VISIBLE else View.GONE
            binding.inewCamPlayer.rewindTextRight.text = text
        }
    }

    override fun showHourStatesForDay(
        time: Long,
        states: List<INewCamArchiveStatesInteractor.ArchiveState>
    ) {
        lifecycleScope.launch {
            hourStatesAdapter.setData(time, states)
        }
    }

    override fun showMute(mute: Boolean) {
        lifecycleScope.launch {
            binding.inewCamControls.ivMute.isSelected = mute
        }
    }

    /**
     * Local binding shadows the activity's binding inside this block. The dialog cannot be
     * cancelled, and its only button finishes the activity.
     */
    override fun showPasswordDialog(cameraName: String) {
        lifecycleScope.launch {
            if (passwordDialogShown) return@launch
            passwordDialogShown = true

            val binding = ValsavoInfoDialogBinding.bind(
                View.inflate(
                    this@INewCamActivity,
                    R.layout.valsavo_info_dialog,
                    null
                )
            )
            val titleView: TextView = binding.title
            val messageView: TextView = binding.message
            messageView.text =
                getString(StringsR.string.no_access_to_device_description1_camera) + "\n\n" + getString(StringsR.string.no_access_to_device_description2_camera)

            titleView.text =
                String.format(
                    Locale.US,
                    getString(StringsR.string.no_access_to_device),
                    cameraName
                )
            MaterialAlertDialogBuilder(this@INewCamActivity, R.style.Widget_Valsavo_Material3_H6_Alert_Light)
                .setView(binding.root)
                .setPositiveButton(R.string.ok_button) { _, _ ->
                    finish()
                }.setCancelable(false)
                .create()
                .show()
        }
    }

    override fun showPlayState(state: PlayerView.PlayButtonState) {
        lifecycleScope.launch {
            binding.inewCamPlayer.ivPause.isSelected = state == PlayerView.PlayButtonState.PAUSE
        }
    }

    /**
     * The pause button needs the controls shown and no loading. Recording needs both online and
     * record support. The pager is locked while in fullscreen.
     */
    override fun showPlayerControls(
        show: Boolean,
        online: Boolean,
        record: Boolean,
        loading: Boolean,
        fullscreen: Boolean
    ) {
        lifecycleScope.launch {
            binding.inewCamPlayer.videoControls.visibility = if (show) View.VISIBLE else View.GONE
            binding.inewCamPlayer.ivPause.visibility = if (show && !loading) View.VISIBLE else View.GONE
            binding.inewCamControls.ivScreenshot.isEnabled = online
            binding.inewCamControls.ivRecordvideo.isEnabled = online && record
            setPagerTouchEnabled(!fullscreen)
        }
    }

    /**
     * Highlights 1 as HD and 3 as low; any other value marks SD.
     */
    override fun showQualitySelector(selectedItem: Int) {
        lifecycleScope.launch {
            binding.inewCamPlayer.qualitySelector.visibility = View.VISIBLE
            binding.inewCamPlayer.icQualityCurrent.visibility = View.GONE
            binding.inewCamPlayer.leftShadowed.visibility = View.VISIBLE
            resetQualityBackgrounds()
            when (selectedItem) {
                1 -> binding.inewCamPlayer.icQualityHd.background =
                    ContextCompat.getDrawable(
                        this@INewCamActivity,
                        R.drawable.bg_quality_selected
                    )

                3 -> binding.inewCamPlayer.icQualityLow.background =
                    ContextCompat.getDrawable(
                        this@INewCamActivity,
                        R.drawable.bg_quality_selected
                    )

                else -> binding.inewCamPlayer.icQualitySd.background =
                    ContextCompat.getDrawable(
                        this@INewCamActivity,
                        R.drawable.bg_quality_selected
                    )
            }
        }
    }

    override fun showRecord(enabled: Boolean) {
        lifecycleScope.launch {
            binding.inewCamControls.ivRecordvideo.isSelected = enabled
        }
    }

    override fun showSdUnavailable(show: Boolean) {
        lifecycleScope.launch {
            inewCamCalendar.calendarPage.spannableNoSdcardDesc.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Alpha 0 hides only the thumb, and the bar itself stays visible.
     */
    override fun showSeekBarThumb(show: Boolean) {
        lifecycleScope.launch {
            binding.seekBar.thumb.alpha = if (show) 255 else 0
        }
    }

    override fun showSeekbar(show: Boolean) {
        lifecycleScope.launch {
            binding.seekBar.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun showSelectedDateDay(selectedDate: String) {
        lifecycleScope.launch {
            inewCamCalendar.dayVideoPage.tvPickedDate.text = selectedDate
        }
    }

    override fun showSnackBar(message: String) {
        lifecycleScope.launch {
            Snackbar.make(binding.content, message, Snackbar.LENGTH_SHORT).show()
        }
    }

    /**
     * Zero hides the counter. Any other count shows it and replays the change animation on every
     * call, even if the number did not change.
     */
    override fun showSpectators(n: Int) {
        lifecycleScope.launch {
            binding.inewCamPlayer.tvSpectators.text = n.toString()
            if (n == 0) {
                binding.inewCamPlayer.tvSpectators.visibility = View.GONE
            } else {
                binding.inewCamPlayer.tvSpectators.visibility = View.VISIBLE
                binding.inewCamPlayer.tvSpectators.startAnimation(
                    AnimationUtils.loadAnimation(
                        this@INewCamActivity,
                        R.anim.specators_change
                    )
                )
            }
        }
    }

    /**
     * Reverses hideSystemBars: content fits inside the system bars again and they are shown.
     */
    fun showSystemBars() {
        WindowCompat.setDecorFitsSystemWindows(window, true)
        WindowInsetsControllerCompat(
            window,
            window.decorView
        ).show(WindowInsetsCompat.Type.systemBars())
    }

    override fun showTalk(enabled: Boolean) {
        lifecycleScope.launch {
            binding.inewCamControls.ivSpeak.isPressed = enabled
        }
    }

    override fun showVideoLoading(load: Boolean) {
        lifecycleScope.launch {
            binding.inewCamPlayer.progress.visibility = if (load) View.VISIBLE else View.GONE
        }
    }

    override fun toast(message: Int) {
        lifecycleScope.launch {
            Toast.makeText(this@INewCamActivity, message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The last argument is true in landscape or on a tablet.
     */
    override fun updateTimeLineSeekBar(timeLineInfo: String, startHour: String) {
        lifecycleScope.launch {
            binding.seekBar.updateSeekBarColor(timeLineInfo, startHour, isLandOrient || isTablet())
        }
    }

    override fun getPresenter(): INewCamPresenter = presenter

    /**
     * Two pages. Position 0 returns the controls layout and any other position returns
     * pageRecords. It hands back views already in the binding instead of creating new ones, and
     * isViewFromObject compares by identity.
     */
    protected inner class PlayPagerAdapter : PagerAdapter() {
        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val view = when (position) {
                0 -> binding.inewCamControlsLay
                else -> null
            } ?: binding.pageRecords
            return view!!
        }

        override fun isViewFromObject(v: View, p: Any): Boolean = v == p
        override fun getCount(): Int = 2
    }

    /**
     * MODEL and HOUSE_ID are the public extra keys for launching this screen. The swipe thresholds
     * are in pixels and pixels per second.
     */
    companion object {
        const val MODEL = "model"
        private const val PLAYER_TAG = "player"
        const val HOUSE_ID = "house_id"
        private const val SWIPE_DISTANCE_THRESHOLD = 50
        private const val SWIPE_VELOCITY_THRESHOLD = 50
    }
}

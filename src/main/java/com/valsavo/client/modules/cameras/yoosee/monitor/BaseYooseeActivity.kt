/*
 * Shows one camera's live video and its saved records, where the camera is picked by a naturalId
 * intent extra. The camera entity is loaded on an IO coroutine and published in camEntity; each
 * non-null value sets up the controls and opens a live channel through YooseeManager on the
 * P2PView surface. Broadcasts gate playback: P2P_ACCEPT marks the session accepted and cancels the
 * 30-second error timeout, and P2P_READY then attaches the native MediaPlayer and starts preview
 * polling. Tapping a saved record releases the live channel and puts a fragment tagged "player"
 * into playFrame; back or the online button removes it and restarts live.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import android.Manifest
import android.app.NotificationManager
import android.app.PictureInPictureParams
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Rect
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.AudioTrack
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Rational
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.p2p.core.GestureDetector
import com.p2p.core.MediaPlayer
import com.p2p.core.P2PView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ActivityMonitorBinding
import com.valsavo.client.modules.cameras.CameraRegistrationInteractor
import com.valsavo.client.modules.cameras.MuteState
import com.valsavo.client.modules.cameras.PlayFragment
import com.valsavo.client.modules.cameras.inewcam.monitor.PipParamsFactory
import com.valsavo.client.modules.cameras.new_control.controls.ControlFragment
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHackService.Companion.getForChinaId
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.activity.RecordSettingsBottomSheetFragment
import com.valsavo.client.modules.cameras.yoosee.adapter.VideoFileAdapter
import com.valsavo.client.modules.cameras.yoosee.fragment.PlayLocalRecordFragment
import com.valsavo.client.modules.cameras.yoosee.guard.YooseeGuardPlanRepository
import com.valsavo.client.modules.cameras.yoosee.records.remote.PlayRemoteRecordFragment
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.repositories.devices.camera.VideoRepository
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepositoryBase
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.launchAndCollectIn
import com.valsavo.client.utils.hasExternalDirectoryPermission
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import java.io.IOException
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Abstract base for the monitor screens. Subclasses supply the layout-specific parts (fullClick,
 * halfClick, onRecordVideoClick, onSetWindowFlags, resetControls, viewPagerEnable). initActivity
 * is protected and this class never calls it, so a subclass must call it to inflate the layout,
 * wire the listeners and start loading the camera.
 */
abstract class BaseYooseeActivity :
    BaseActivity(),
    DeviceActivityMenu.ISettingsActivity,
    DeviceActivityMenu.IPiPSupportActivity,
    PlayRemoteRecordFragment.HalfScreenListener,
    PlayLocalRecordFragment.PlayLocalRecordFragmentListener,
    CallBackUpdateListRecords {

    companion object {
        /**
         * Frame rate passed to mediaPlayer.start when startLive attaches the native player to the
         * surface.
         */
        const val DEFAULT_FRAME_RATE = 15
        /**
         * Caps the black-frame polling in checkImageIsBlackAndStartPreview2: 100 tries at 250 ms
         * apart wait about 25 seconds at most before periodic previews begin.
         */
        private const val MAX_CNT_PREVIEW = 100

        /**
         * Lives in the companion, so it outlives any one activity instance; playLive stores every
         * channel id it opens here.
         */
        var lastChannelLiveID: Int = -1
    }

    /**
     * Set only by the P2P_ACCEPT broadcast and cleared in releasePlayer; startLive does nothing
     * while it is false, so each new live session must be accepted again.
     */
    protected var accepted: Boolean = false
    protected var afterOnStop: Boolean = false
    /**
     * Set in minimize just before entering picture-in-picture; onPause reads it to keep volume,
     * audio focus and the preview job alive while the screen is shown in PiP.
     */
    protected var enteredInPIP: Boolean = false
    /**
     * Set when openSettings shows the settings sheet.
     */
    protected var fromSettings: Boolean = false
    /**
     * True while a record player has replaced the live view. releasePlayer overwrites it with its
     * isFromPlayback argument, and onClickSavedVideoListItem only releases the live channel while
     * it is false, so moving from one record to another does not release the channel twice.
     */
    internal var fromVideoPlayback: Boolean = false
    /**
     * Mirrors the view model's isSdRecordEnabled flow while the screen is resumed.
     */
    internal var isSdRecordEnabled: Boolean = false
    /**
     * When true, releasePlayer deselects the record button and clears this flag.
     */
    internal var phoneRecord: Boolean = false
    protected var returnedFromPIP: Boolean = false
    /**
     * Written by the SurfaceHolder callback in initClickListeners: true after surfaceChanged,
     * false after surfaceDestroyed. The native start thread and the black-frame loop both check it
     * before touching the surface.
     */
    protected var surfaceReady: Boolean = false

    /**
     * Assigned on an IO coroutine in initActivity; startRecordSettingsScreen reads house.id, so
     * that assignment must have happened first.
     */
    internal lateinit var house: House

    /**
     * Falls back to "main" while the camera entity has not loaded yet.
     */
    override fun getDeviceType(): String = camEntity.value?.model ?: "main"

    /**
     * Built in onCreate by setupAudioFocus. Focus is requested in onResume and when unmuting, and
     * abandoned in onPause (outside PiP) and when muting.
     */
    var audioFocusController: AudioFocusController? = null
    /**
     * Driven by the canOpenDeviceSettings flow; each new value rebuilds the toolbar menu.
     */
    var menuEnabled = false

    /**
     * Guards mReceiver so subscribeLiveVideo registers it only once. It is cleared in release and
     * when a saved record is opened, and the next playLive registers it again.
     */
    private var receiverRegistered = false
    /**
     * Set to true by stopPlayback.
     */
    var playbackStopped: Boolean = false
    /**
     * Holds the black-frame and preview loop started by startLive. It is canceled on the next
     * startLive, in onPause outside PiP, and when the live view gives way to a record.
     */
    var previewJob: Job? = null
    /**
     * Collection job from viewModel.subscribeListRecords. It is replaced on each updateListRecords
     * and canceled in onDestroy.
     */
    var recordsJob: Job? = null
    /**
     * Set by showErrorMessage; while true, single taps on the video neither toggle the fullscreen
     * controls nor reach the native player.
     */
    protected var isError: Boolean = false
    /**
     * Renames the JVM getter because the default name, getTimeOutJob() with no parameters, would
     * clash with the private getTimeOutJob function below.
     */
    @get:JvmName("getTimeOutJobValue")
    var timeOutJob: Job? = null

    protected val cameraRegistrationInteractor: CameraRegistrationInteractor by Di.inject()
    private val canOpenDeviceSettingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()

    /**
     * Only checks that the "notification" extra exists, not its value. When it is present the
     * newest camera with this naturalId is loaded instead of looking it up within the active
     * house.
     */
    val isFromNotification: Boolean by lazy {
        intent.hasExtra("notification")
    }

    /**
     * Registered with LocalBroadcastManager for "ACK_vResult" in onCreate and removed in
     * onDestroy; every such broadcast runs playLive again, which reconfigures the view and opens a
     * new channel.
     */
    internal val playReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                playLive()
            }
        }
    }

    /**
     * Registered both with LocalBroadcastManager and as a non-exported context receiver, so each
     * of the five actions can arrive either way. P2P_MONITOR_NUMBER_CHANGE and
     * P2P_WINDOW_READY_TO_START are in the filter but have no branch here and are ignored.
     */
    private val mReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    "com.valsavo.client.P2P_ACCEPT" -> {
                        // Canceling the timeout keeps the 30-second error screen from appearing
                        // once the camera has accepted.
                        accepted = true
                        timeOutJob?.cancel()
                    }

                    "com.valsavo.client.P2P_READY" -> startLive()

                    "com.valsavo.client.P2P_REJECT" -> showErrorMessage(true)
                }
            }
        }
    }

    /**
     * Read through argNotNull under the "naturalId" key; used to load the camera entity.
     */
    internal val naturalId: String by argNotNull<String>("naturalId")

    protected val notificationManager: NotificationManager by Di.inject()
    /**
     * Singleton from the native library; startLive attaches it to the surface and starts it, while
     * other calls fetch the instance again with MediaPlayer.getInstance().
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer.getInstance()

    /**
     * Forwards the P2PView's zoom and pan to the native player for the current mChannelID; window
     * setup is left to the subclass through onSetWindowFlags.
     */
    private val onP2pViewListener = object : P2PView.OnP2pViewListener {
        override fun onSetWindow() {
            Timber.tag("[Yoosee]").d("onP2pViewListener onSetWindow")
            onSetWindowFlags()
        }

        override fun onZoomView(width: Int, height: Int, rate: Float) {
            Timber.tag("[Yoosee]").d("onP2pViewListener onZoomView $width $height $rate")
            MediaPlayer.ZoomView(mChannelID, width, height, rate)
        }

        override fun onStopMove() {
            Timber.tag("[Yoosee]").d("onP2pViewListener onStopMove")
        }

        override fun onLayoutTypeSep() {
            Timber.tag("[Yoosee]").d("onP2pViewListener onLayoutTypeSep")
        }

        override fun onMovePicture(panX: Int, panY: Int): Int {
            Timber.tag("[Yoosee]").d("onP2pViewListener onMovePicture $panX $panY ")
            // The native MoveView result goes straight back to the view.
            return MediaPlayer.MoveView(mChannelID, panX, panY)
        }
    }

    /**
     * Created as a property initializer, so it is registered while the activity is being
     * constructed, before it starts, as the Activity Result API needs.
     */
    private val audioPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onAudioPermissionResult(isGranted)
        }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE when the screenshot button finds no access; a grant takes
     * the screenshot at once.
     */
    private val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onScreenshotPermissionResult(isGranted)
        }

    /**
     * Built on first use; each tapped item goes to onClickSavedVideoListItem.
     */
    protected val videoFileAdapter by lazy { VideoFileAdapter { file -> onClickSavedVideoListItem(file) } }
    /**
     * -1 until the delayed block in playLive stores the channel returned by
     * YooseeManager.playLive. Every native call (zoom, move, mute, recorder, finish) uses this id,
     * so calls before that use -1.
     */
    internal var mChannelID: Int = -1

    internal val binding: ActivityMonitorBinding by viewBinding(CreateMethod.INFLATE)

    internal val viewModel: YooseeMonitorViewModel by viewModel()

    /**
     * Null until initActivity's IO coroutine emits the loaded entity. Most actions read .value and
     * do nothing while it is null.
     */
    internal val camEntity = MutableStateFlow<YooseeCamEntity?>(null)

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    /**
     * When a "player" fragment is present, back closes the record and returns to live through
     * stopPlayingPlayback; only without one does it finish the activity.
     */
    private val onBackPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val f = supportFragmentManager.findFragmentByTag("player")
                if (f != null) {
                    Timber.tag("[Yoosee]").d("BaseYooseeActivity onBackPressed f != null")
                    stopPlayingPlayback()
                } else {
                    Timber.tag("[Yoosee]").d("BaseYooseeActivity onBackPressed finishAfterTransition")
                    finishAfterTransition()
                }
            }
        }

    /**
     * setContentView must run first because every later step touches binding views. Loading the
     * camera runs asynchronously, so the listeners and subscriptions below are set up before the
     * entity arrives.
     */
    protected fun initActivity() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity initActivity")
        setContentView(binding.root)

        // Loads the history placeholder through Coil after tinting the drawable with the theme
        // colours.
        binding.imPlaceholderHistoryCamera.context.imageLoader.enqueue(
            ImageRequest.Builder(binding.imPlaceholderHistoryCamera.context)
                .data(
                    ThemeColorsRepository.changeDrawableColor(
                        this,
                        R.drawable.ic_placeholder_history_camera,
                    ),
                )
                .target(binding.imPlaceholderHistoryCamera)
                .build(),
        )

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.toolbar.setOnMenuItemClickListener {
            return@setOnMenuItemClickListener DeviceActivityMenu.itemSelected(this@BaseYooseeActivity, it)
        }

        // filterNotNull skips the initial null, so this block first runs after the entity is
        // emitted.
        camEntity.filterNotNull().launchAndCollectIn(this, Lifecycle.State.CREATED) { cam ->
            initComponents(cam)
            // The loaded camera names the screen, feeds the view model and starts its live stream.
            binding.toolbar.title = cam.name
            viewModel.setContact(cam)
            playLive()
        }

        // The house is resolved first because the normal lookup is scoped by house.houseIdV5; the
        // notification path looks up only by naturalId.
        lifecycleScope.launch(dispatcherIO) {
            house = houseManager.requireActiveHouse()
            val entity = if (isFromNotification) {
                YooseeRepository.getLatestCamera(naturalId)
            } else {
                YooseeRepository.getCameraByNaturalId(house.houseIdV5, naturalId)
            }
            Timber.tag("[Yoosee]").d("BaseYooseeActivity camEntity emit")
            // Emitting to the StateFlow from the IO coroutine hands the entity to the collector
            // registered above.
            camEntity.emit(entity)
        }

        initClickListeners()
        subscribeViewModel()
        subscribeChangeHome()

        // The result decides whether the settings menu items are enabled.
        canOpenDeviceSettingsInteractor.canOpenDeviceSettings()
            .launchAndCollectIn(this) { canOpen ->
                menuEnabled = canOpen
                resetToolbarMenu()
            }
    }

    /**
     * Rebuilds the toolbar menu items for the current menuEnabled value.
     */
    private fun resetToolbarMenu() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity resetToolbarMenu")
        DeviceActivityMenu.prepare(this, menuEnabled, binding.toolbar.menu)
    }

    /**
     * Adapts the controls to the camera model. RV-3405 loses speak and mute; the door controls
     * show only for RV-3430. The text views and openDoor are nullable in the binding, hence the
     * safe calls.
     */
    private fun initComponents(cam: YooseeCamEntity) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity initComponents")
        if (cam.model == "RV-3405") {
            binding.ivSpeak.visibility = View.GONE
            binding.ivMute.visibility = View.GONE
            binding.tvSpeak?.visibility = View.GONE
            binding.tvMute?.visibility = View.GONE
        }
        // the door opening controls are only shown for the RV-3430 model
        val canOpenDoor = cam.model == "RV-3430"
        binding.openDoor?.visibility = if (canOpenDoor) View.VISIBLE else View.GONE
        binding.ivOpenDoor.visibility = if (canOpenDoor) View.VISIBLE else View.GONE
        binding.tvOpenDoor?.visibility = if (canOpenDoor) View.VISIBLE else View.GONE
    }

    private fun subscribeChangeHome() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity subscribeChangeHome")
        // drop(1) skips the house that is active when collection starts, so only a later switch of
        // house closes this screen.
        houseManager.activeHouseChanges().filterNotNull().drop(1)
            .launchAndCollectIn(this) {
                finish()
            }
    }

    /**
     * The early return keeps one registration until release or onClickSavedVideoListItem clears
     * receiverRegistered.
     */
    private fun subscribeLiveVideo() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity subscribeLiveVideo $receiverRegistered")

        if (receiverRegistered) return
        receiverRegistered = true
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.P2P_REJECT")
        intentFilter.addAction("com.valsavo.client.P2P_ACCEPT")
        intentFilter.addAction("com.valsavo.client.P2P_MONITOR_NUMBER_CHANGE")
        intentFilter.addAction("com.valsavo.client.P2P_READY")
        intentFilter.addAction("com.p2p.core.P2P_WINDOW_READY_TO_START")
        // Unregistering a receiver that is not registered makes the context call throw;
        // runCatching ignores that, so this is only a clean-up before registering.
        runCatching {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
            unregisterReceiver(mReceiver)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, intentFilter)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions to the
        // context-registered copy.
        ContextCompat.registerReceiver(
            this,
            mReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    /**
     * drop(1) ignores the status that is current at subscription; each later change resets the
     * subclass controls.
     */
    private fun subscribeNetworkStatus() {
        viewModel.networkStatus
            .drop(1)
            .launchAndCollectIn(this) {
                resetControls()
            }
    }

    /**
     * Unregistering first keeps playReceiver registered once with LocalBroadcastManager.
     */
    private fun subscribePlayLiveFirst() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity subscribePlayLiveFirst")
        runCatching {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(playReceiver)
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(playReceiver, IntentFilter("ACK_vResult"))
    }

    /**
     * Most collectors run only while RESUMED, so toasts, selection states and record lists update
     * only on a visible screen; showProgress uses the default state of launchAndCollectIn.
     */
    private fun subscribeViewModel() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity subscribeViewModel")

        viewModel.events
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { message ->
                Toast.makeText(this@BaseYooseeActivity, message, Toast.LENGTH_SHORT).show()
            }

        viewModel.defenceState
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { isDefence ->
                binding.ivDefence.isSelected = isDefence
            }

        viewModel.spectatorsCount
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { count ->
                binding.tvSpectators.text = count.toString()
            }

        // A card that is present triggers a record reload; false changes nothing.
        viewModel.sdCardState
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { hasSdCard ->
                if (hasSdCard) updateListRecords()
            }

        viewModel.isSdRecordEnabled
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { enabled ->
                isSdRecordEnabled = enabled
            }

        viewModel.showProgress
            .launchAndCollectIn(this) { show ->
                binding.progress.visibility = if (show) View.VISIBLE else View.GONE
            }

        // Placeholders are updated after each list so the list and its title swap with the
        // empty-state view.
        viewModel.records
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { records ->
                addRecordsAdapter(records)
                updatePlaceHolders()
            }

        // ivMute is selected only for MuteState.Mute with value true; any other state deselects
        // it.
        viewModel.mute
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { mute ->
                binding.ivMute.isSelected = (mute as? MuteState.Mute)?.value == true
            }

        // receiveAsFlow reads the view model's channel, so each volume value reaches this
        // collector once and is applied to the native AudioTrack.
        viewModel.mVolumeLevel.receiveAsFlow()
            .launchAndCollectIn(this, Lifecycle.State.RESUMED) { volume ->
                setVolumeAudioTrack(volume)
            }
    }

    /**
     * Decided purely by the adapter's itemCount: any item shows the title and list, zero shows the
     * placeholder.
     */
    fun updatePlaceHolders() {
        if (videoFileAdapter.itemCount > 0) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity updatePlaceHolders show list")
            binding.savedVideoRecordsTitle.visibility = View.VISIBLE
            binding.list.visibility = View.VISIBLE
            binding.placeholder.visibility = View.GONE
        } else {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity updatePlaceHolders hide list")
            binding.list.visibility = View.GONE
            binding.savedVideoRecordsTitle.visibility = View.GONE
            binding.placeholder.visibility = View.VISIBLE
        }
    }

    fun addRecordsAdapter(list: List<VideoFile>) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity addRecordsAdapter isEmpty ${list.isNotEmpty()}")
        // An empty list clears the adapter through clearData instead of submitting an empty list.
        if (list.isNotEmpty()) {
            Timber.tag("[Yoosee]").d("[Yoosee2-${camEntity.value?.naturalId}] Получено ${list.size} видеозаписей")
            videoFileAdapter.submitList(list)
        } else {
            videoFileAdapter.clearData()
        }
    }

    /**
     * Two phases on an IO coroutine. The first polls every 250 ms, copying the surface into a
     * 100x100 bitmap, until the bitmap is no longer black, 100 tries pass, the surface is gone, or
     * a copy error sets cnt to the cap. PixelCopy reports back later on the main looper, so each
     * check sees an earlier copy. Below Android N nothing is copied, the bitmap stays black, and
     * the loop runs until the cap or the surface goes. The second phase hides the progress and
     * then asks for a preview every 30 seconds until the job is canceled.
     */
    fun checkImageIsBlackAndStartPreview2(): Job = lifecycleScope.launch(dispatcherIO) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity checkImageIsBlackAndStartPreview()")

        runCatching {
            var cnt = 0
            val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
            while (PreviewRepositoryBase.isBlackBitmap(bitmap) && cnt < MAX_CNT_PREVIEW) {
                delay(250)
                // The holder is read on the main thread and only a weak reference is kept across
                // the loop.
                val surfaceRef = withContext(Dispatchers.Main) { WeakReference(binding.p2pview.holder.surface) }
                val surface = surfaceRef.get()
                if (!surfaceReady || surface == null || !surface.isValid) {
                    break
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    PixelCopy.request(
                        surface,
                        bitmap,
                        { copyResult ->
                            // any copy error except an empty source stops the polling
                            if (copyResult != PixelCopy.SUCCESS && copyResult != PixelCopy.ERROR_SOURCE_NO_DATA) {
                                cnt = MAX_CNT_PREVIEW
                            }
                        },
                        Handler(Looper.getMainLooper()),
                    )
                }
                cnt++
            }
        }
        // Runs even when the first phase ended by cancellation, since runCatching swallows the
        // CancellationException thrown by delay; the while below then sees isActive false and ends
        // at once.
        lifecycleScope.launch { binding.progress.visibility = View.GONE }
        runCatching {
            while (isActive) {
                Timber.tag("[Yoosee]").d("BaseYooseeActivity previewCreatorJob createPreview")
                viewModel.createPreview()
                delay(30_000)
            }
        }
    }

    /**
     * Runs on the main thread and does nothing unless P2P_ACCEPT has set accepted. The native
     * attach happens on a separate daemon thread because it sleeps in 100 ms steps until
     * surfaceReady is true or the surface is valid. The daemon flag keeps that thread from holding
     * the process alive. Preview polling starts after the view's delayOnLifeCycle.
     */
    fun startLive(): Job = lifecycleScope.launch {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity startPlay accepted $accepted")
        if (accepted) {
            // Marks this camera as the one playing; releasePlayer clears it.
            VideoRepository.playingCameraId = camEntity.value?.naturalId
            // Cancels any earlier polling loop before a new one replaces previewJob.
            previewJob?.cancel()
            val surfaceWr = WeakReference(binding.p2pview.holder.surface)
            val t = Thread {
                // The loop exits as soon as either condition holds, for example a valid surface
                // whose surfaceChanged has not yet arrived.
                while (!surfaceReady && surfaceWr.get()?.isValid != true) {
                    Thread.sleep(100)
                }
                try {
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity MediaPlayer.nativeInit $mChannelID")
                    MediaPlayer.nativeInit(mediaPlayer)
                    mediaPlayer.setDisplay(mChannelID, surfaceWr.get())
                    Timber.tag("[Yoosee]").w("BaseYooseeActivity mPlayer.start $mChannelID")
                    mediaPlayer.start(mChannelID, DEFAULT_FRAME_RATE)
                } catch (e: Throwable) {
                    Timber.e(e)
                }
            }.apply { isDaemon = true }
            t.start()
            binding.p2pview.delayOnLifeCycle { previewJob = checkImageIsBlackAndStartPreview2() }
        }
    }

    /**
     * Needs a loaded camera; it reads house.id, which initActivity assigns.
     */
    private fun startRecordSettingsScreen() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity startRecordSettingsScreen")
        camEntity.value?.naturalId?.let { cameraId ->
            RecordSettingsBottomSheetFragment
                .newInstance(cameraId, house.id, CameraUIConverter.CameraType.Yoosee())
                .show(supportFragmentManager, "RecordSettingsBottomSheetFragment")
        }
    }

    /**
     * Removes the record player and restores the fullscreen button; the live view itself is left
     * to stopPlayingPlayback.
     */
    private fun stopPlayback() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayback")
        removePlaybackFragment()
        playbackStopped = true
        binding.playFrame.visibility = View.GONE
        binding.ivFullScreen.visibility = View.VISIBLE
    }

    /**
     * Tears down the live channel. If a record had replaced the live view, the live views are
     * restored first. A running local record is stopped, the native channel is finished, and
     * accepted is cleared so startLive waits for a fresh P2P_ACCEPT. fromVideoPlayback ends up
     * equal to isFromPlayback, which is true only when called for opening a record.
     */
    private fun releasePlayer(isFromPlayback: Boolean = false) {
        Timber.tag("[Yoosee]").w("BaseYooseeActivity releasePlayer isFromPlayback=$isFromPlayback")
        if (fromVideoPlayback) {
            removePlaybackFragment()
            binding.playFrame.visibility = View.GONE
            binding.p2pview.visibility = View.VISIBLE
            binding.llLive.visibility = View.VISIBLE
            binding.tvSpectators.visibility = View.VISIBLE
            binding.containerInfo.visibility = View.VISIBLE
        }
        binding.ivFullScreen.visibility = View.GONE
        camEntity.value?.let {
            YooseeManager.stopLocalRecord(camEntity = it, channel = mChannelID)
        }
        binding.ivLive?.isSelected = false
        if (phoneRecord) {
            binding.ivRecordvideo.isSelected = false
            phoneRecord = false
        }
        Timber.tag("[Yoosee]").d("BaseYooseeActivity YooseeManager.finish($mChannelID)")
        YooseeManager.finish(mChannelID)
        // When called for a record, the P2PView stays hidden behind the player.
        if (!fromVideoPlayback && !isFromPlayback) {
            binding.p2pview.visibility = View.VISIBLE
        }
        accepted = false
        VideoRepository.playingCameraId = null

        fromVideoPlayback = isFromPlayback
    }

    abstract override fun fullClick()

    abstract override fun halfClick()

    /**
     * Called by the record button; the subclass decides how recording starts and stops.
     */
    abstract fun onRecordVideoClick()

    /**
     * Returns without doing anything while camEntity is null. The surface listeners are set and
     * the broadcast receiver registered before the channel is opened, and the channel is opened
     * only after the view's delayOnLifeCycle, so mChannelID keeps its old value until then. It
     * runs when the entity loads, on each "ACK_vResult" broadcast, and when a record closes.
     */
    internal fun playLive() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity playLive")
        camEntity.value?.let { cam ->
            binding.playOnlineBtn?.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    com.valsavo.client.theme.R.color.online_cam_btn_bg,
                ),
            )
            Timber.tag("[Yoosee]").d("playLive()")
            reloadSurfaceView()
            subscribeLiveVideo()
            binding.p2pview.reSet()
            binding.p2pview.visibility = View.VISIBLE
            binding.p2pview.delayOnLifeCycle {
                Timber.tag("[Yoosee]").d("BaseYooseeActivity binding.p2pview.delayOnLifeCycle")
                mChannelID = YooseeManager.playLive(cam)
                lastChannelLiveID = mChannelID
            }
        }
    }

    /**
     * Rebinds the P2PView callback, gesture detector, device type and view listener before each
     * live start. The device type is 5 for RV-3430 and 7 for any other model or while no entity is
     * loaded.
     */
    private fun reloadSurfaceView() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity reloadSurfaceView")
        binding.p2pview.setCallBack()
        binding.p2pview.setGestureDetector(GestureDetector(this, GestureListener(), null, true))
        val deviceType: Int =
            if (camEntity.value?.model == "RV-3430") {
                5
            } else {
                7
            }
        binding.p2pview.setDeviceType(deviceType)
        binding.p2pview.setonP2PViewListener(onP2pViewListener)
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        /**
         * Ignored while the error overlay is shown. In landscape a tap toggles the fullscreen
         * controls; in any orientation it is passed to the native player. It always returns true,
         * so taps are consumed.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!isError) {
                if (isLandscape()) {
                    if (binding.fullscreenControl.visibility == View.VISIBLE) {
                        binding.fullscreenControl.visibility = View.GONE
                    } else {
                        binding.fullscreenControl.visibility = View.VISIBLE
                    }
                }
                try {
                    Timber.tag("[Yoosee]").w("MediaPlayer._OnGesture")
                    MediaPlayer.getInstance()._OnGesture(0, 1, 0f, 0f)
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            return true
        }

        /**
         * Fires only when the picture is not zoomed and both events exist. The larger of the x and
         * y change picks the axis. Example: a drag from (100,200) to (400,230) is horizontal with
         * distance 300, giving 1 if 300 exceeds space_50 in pixels, otherwise -1. Vertical flings
         * are compared with after_pre_big_padding instead. The gesture and auto cruise calls are
         * made even when the result is -1.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean =
            if (!binding.p2pview.isZoomed() && e1 != null && e2 != null) {
                val result: Int
                var isHorizontal = false
                if (abs(e2.x - e1.x) > abs(e2.y - e1.y)) {
                    isHorizontal = true
                }
                val fixe2X =
                    if (isHorizontal) {
                        e2.x
                    } else {
                        e2.y
                    }
                val fixe1X =
                    if (isHorizontal) {
                        e1.x
                    } else {
                        e1.y
                    }
                val distance = fixe2X - fixe1X
                // direction codes for native_p2p_control: 0/1 horizontal, 2/3 vertical, -1 none
                result =
                    if (isHorizontal) {
                        if (abs(distance) > AndroidUtils.pxf(this@BaseYooseeActivity, com.valsavo.client.theme.R.dimen.space_50)) {
                            if (distance > 0) {
                                1
                            } else {
                                0
                            }
                        } else {
                            -1
                        }
                    } else {
                        if (abs(distance) > AndroidUtils.px(this@BaseYooseeActivity, com.valsavo.client.theme.R.dimen.after_pre_big_padding)) {
                            if (distance > 0) {
                                2
                            } else {
                                3
                            }
                        } else {
                            -1
                        }
                    }

                if (result != -1) {
                    Timber.tag("[Yoosee]").w("MediaPlayer.native_p2p_control")
                    MediaPlayer.getInstance().native_p2p_control(mChannelID, result)
                }
                try {
                    Timber.tag("[Yoosee]").w("MediaPlayer._OnGesture")
                    MediaPlayer.getInstance()._OnGesture(
                        2,
                        1,
                        velocityX,
                        velocityY,
                    )
                    // Auto cruise follows only the sign of velocityX, also for vertical flings.
                    if (velocityX >= 0) {
                        binding.p2pview.setAutoCruise(1, 3)
                    } else {
                        binding.p2pview.setAutoCruise(1, 2)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                true
            } else {
                false
            }

        /**
         * Returning false leaves scrolls unconsumed.
         */
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float,
        ): Boolean = false
    }

    /**
     * Stops the native recorder on the current channel and mutes again; it runs when speak is
     * released or canceled.
     */
    protected fun resetMicState() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity resetMicState()")
        binding.ivSpeak.isPressed = false
        binding.ivSpeak.isSelected = false
        MediaPlayer.getInstance().stopRecoder(mChannelID)
        setMute2(true)
    }

    /**
     * Unmutes only if ivSpeak is still selected when the result arrives; a release before that has
     * already deselected it through resetMicState, so no unmute happens.
     */
    private fun onAudioPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            Timber.tag("[Yoosee]").d("requestPermissionAudioLauncher isGranted")
            if (binding.ivSpeak.isSelected) {
                setMute2(false)
            }
        } else {
            Timber.tag("[Yoosee]").d("requestPermissionAudioLauncher isDenied")
            Toast.makeText(
                this,
                com.valsavo.client.strings.R.string.audio_permission_required_cam,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * A grant goes straight to the screenshot; a denial only shows a long toast.
     */
    private fun onScreenshotPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            Timber.tag("[Yoosee]").d("requestPermissionLauncher isGranted")
            viewModel.createScreenshot()
        } else {
            Timber.tag("[Yoosee]").d("requestPermissionLauncher isDenied")
            Toast.makeText(
                this,
                com.valsavo.client.strings.R.string.files_permission_required,
                Toast.LENGTH_LONG,
            ).show()
        }
    }

    /**
     * Only IOException is caught here; it is logged as a warning.
     */
    private fun setMute2(mute: Boolean) {
        try {
            Timber.tag("[Yoosee]").w("BaseYooseeActivity setMute $mute")
            MediaPlayer.getInstance()._SetMute(mChannelID, mute)
        } catch (e: IOException) {
            Timber.w("Ошибка сброса состояния микрофона")
        }
    }

    /**
     * Toggles the error overlay. While shown, the video container and live controls are hidden,
     * the error text, image, shade and containerInfo are visible, and the view pager is disabled.
     * Progress and fullscreen controls are hidden only when the error is shown; clearing the error
     * does not bring them back.
     */
    open fun showErrorMessage(errorVisible: Boolean) {
        isError = errorVisible
        viewPagerEnable(!errorVisible)
        binding.containerForVideo?.visibility =
            if (errorVisible) {
                View.GONE
            } else {
                View.VISIBLE
            }
        binding.tvError.visibility =
            if (errorVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.imgError.visibility =
            if (errorVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.fullShadowed.visibility =
            if (errorVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.containerInfo.visibility =
            if (errorVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.llLive.visibility =
            if (errorVisible) {
                View.GONE
            } else {
                View.VISIBLE
            }
        if (errorVisible) {
            binding.progress.visibility = View.GONE
            binding.fullscreenControl.visibility = View.GONE
        }
    }

    /**
     * Chooses the player fragment by file type and always adds it under the "player" tag, which
     * back handling and later clicks look up. TSU plays with a camera from getForChinaId, or null
     * before the entity loads. PHONE plays by file name. SD needs the entity and otherwise returns
     * with nothing shown. Other types are ignored. commitAllowingStateLoss lets the transaction
     * commit even after the state is saved.
     */
    private fun playVideoFile(file: VideoFile) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity processFileType")
        when (file.type) {
            VideoFile.Type.TSU -> {
                Timber.tag("[Yoosee]").w("processFileType VideoFile.Type.TSU ${file.name}")
                val fragment =
                    PlayFragment.playerFor(
                        camera = camEntity.value?.let { getForChinaId(it) },
                        name = file.name,
                    )
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.playFrame.id, fragment, "player")
                    .commitAllowingStateLoss()
            }

            VideoFile.Type.PHONE -> {
                Timber.tag("[Yoosee]").w("processFileType VideoFile.Type.PHONE ${file.name}")
                val fragment = PlayLocalRecordFragment.playerFor(file = file.name)
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.playFrame.id, fragment, "player")
                    .commitAllowingStateLoss()
            }

            VideoFile.Type.SD -> {
                Timber.tag("[Yoosee]").w("processFileType VideoFile.Type.SD ${file.name}")
                val fragment = PlayRemoteRecordFragment()
                fragment.camEntity = camEntity.value ?: return
                fragment.staticFile = file
                supportFragmentManager
                    .beginTransaction()
                    .replace(binding.playFrame.id, fragment, "player")
                    .commitAllowingStateLoss()
                // SD playback starts at the last volume recorded by setVolumeAudioTrack.
                viewModel.setVolume(viewModel.mLastVolumeLevel.value.toFloat())
            }

            else -> Unit
        }
    }

    /**
     * Maps focus changes onto the view model's volume: gain and resume give 1.0, ducking gives
     * 0.3, and a pause gives 0. Noisy-audio and duck pauses are turned off, so these callbacks are
     * the only reaction.
     */
    private fun setupAudioFocus() {
        audioFocusController =
            AudioFocusController
                .Builder(this)
                .setAudioFocusChangeListener(
                    object : AudioFocusController.OnAudioFocusChangeListener {
                        override fun increaseVolume() {
                            Timber.tag("[Yoosee]").d("BaseYooseeActivity increaseVolume")
                            viewModel.setVolume(1.0f)
                        }

                        override fun decreaseVolume() {
                            Timber.tag("[Yoosee]").d("BaseYooseeActivity decreaseVolume")
                            viewModel.setVolume(.3f)
                        }

                        override fun pause() {
                            Timber.tag("[Yoosee]").d("BaseYooseeActivity pause")
                            viewModel.setVolume(0f)
                        }

                        override fun resume() {
                            Timber.tag("[Yoosee]").d("BaseYooseeActivity resume")
                            viewModel.setVolume(1f)
                        }
                    },
                ).setAcceptsDelayedFocus(true)
                .setPauseWhenAudioIsNoisy(false)
                .setPauseWhenDucked(false)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .setDurationHint(AudioManager.AUDIOFOCUS_GAIN)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setStream(AudioManager.STREAM_MUSIC)
                .build()
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display awake while the stream is open. The error timeout
     * starts here, so the 30 seconds run from creation, and only P2P_ACCEPT cancels it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.tag("[Yoosee]").d("BaseYooseeActivity onCreate")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        subscribePlayLiveFirst()

        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        setupAudioFocus()
        subscribeNetworkStatus()
        timeOutJob = getTimeOutJob()
    }

    abstract fun onSetWindowFlags()

    /**
     * In picture-in-picture the volume, focus and preview loop are left running so the small
     * window keeps playing.
     */
    override fun onPause() {
        super.onPause()

        Timber.tag("[Yoosee]").d("BaseYooseeActivity onPause")
        if (!enteredInPIP) {
            viewModel.setVolume(0f)
            audioFocusController?.abandonFocus()
            previewJob?.cancel()
        }
    }

    abstract fun resetControls()

    /**
     * isPlayer is read before stopPlayback removes the fragment, so live restarts only when a
     * record player was actually open.
     */
    fun stopPlayingPlayback() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity stopPlayingPlayback")

        val isPlayer =
            supportFragmentManager.findFragmentByTag("player") != null

        stopPlayback()

        videoFileAdapter.unSelect()

        fromVideoPlayback = false
        binding.llLive.visibility = View.VISIBLE

        lifecycleScope.launch {
            if (isPlayer) {
                playLive()
            }
        }
    }

    /**
     * Removes whatever fragment carries the "player" tag, if any.
     */
    private fun removePlaybackFragment() {
        Timber.tag("[Yoosee]").w("BaseYooseeActivity removePlaybackFragment")
        val f = supportFragmentManager.findFragmentByTag("player")
        if (f != null) {
            Timber.tag("[Yoosee]").w("BaseYooseeActivity removePlaybackFragment fragment != null")
            supportFragmentManager
                .beginTransaction()
                .remove(f)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Requests focus and full volume on each resume; controls are reset unless a remote SD record
     * player is showing.
     */
    override fun onResume() {
        super.onResume()

        Timber.tag("[Yoosee]").d("BaseYooseeActivity onResume")
        audioFocusController?.requestFocus()
        viewModel.setVolume(1f)
        val fragment = supportFragmentManager.findFragmentByTag("player")
        if (fragment !is PlayRemoteRecordFragment) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity onResume fragment == null")
            resetControls()
        }
    }

    /**
     * While an SD record is downloading, taps only show a snackbar. Otherwise the live views are
     * hidden, mReceiver is unregistered so late P2P broadcasts cannot restart live, and the live
     * channel is released only on the first record opened. A player of the matching type is
     * reused; otherwise it is replaced. Example: a TSU player is open and an SD file is tapped, so
     * the else branch removes it and creates a PlayRemoteRecordFragment.
     */
    fun onClickSavedVideoListItem(file: VideoFile) {
        val fragment = supportFragmentManager.findFragmentByTag("player")
        Timber.tag("[Yoosee]").d("BaseYooseeActivity onClickSavedVideoListItem ${fragment == null}")

        if (fragment is PlayRemoteRecordFragment && fragment.isDownloadInProgress()) {
            Snackbar
                .make(
                    binding.root,
                    getString(com.valsavo.client.strings.R.string.download_in_progress_error),
                    Snackbar.LENGTH_SHORT,
                ).show()
            return
        }
        binding.fullscreenControl.visibility = View.GONE
        binding.playFrame.visibility = View.VISIBLE
        binding.p2pview.visibility = View.GONE
        binding.llLive.visibility = View.GONE
        binding.tvSpectators.visibility = View.GONE
        binding.containerInfo.visibility = View.GONE
        binding.playOnlineBtn?.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))

        if (receiverRegistered) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity unregisterReceiver")
            runCatching {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
                unregisterReceiver(mReceiver)
            }
            receiverRegistered = false
        }
        if (!fromVideoPlayback) {
            previewJob?.cancel()
            releasePlayer(true)
        }
        // Looked up again after the release above, which may have queued a removal of the player.
        val currentFragment = supportFragmentManager.findFragmentByTag("player")
        if (currentFragment is PlayRemoteRecordFragment && file.type == VideoFile.Type.SD) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity play SD")
            currentFragment.play(file)
        } else if (currentFragment is PlayFragment && file.type == VideoFile.Type.TSU) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity play TSU")
            camEntity.value?.let {
                currentFragment.playFile(camera = getForChinaId(it), name = file.name)
            }
        } else if (currentFragment is PlayLocalRecordFragment && file.type == VideoFile.Type.PHONE) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity play PHONE")
            viewModel.setVolume(viewModel.mLastVolumeLevel.value.toFloat())
            currentFragment.play(file.name)
        } else {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity Start player fragment")
            removePlaybackFragment()

            playVideoFile(file)
        }
    }

    /**
     * The old subscription is canceled first so two record streams never feed the list; recordsJob
     * becomes null when no camera is loaded.
     */
    override fun updateListRecords() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity updateListRecords")
        recordsJob?.cancel()
        recordsJob =
            camEntity.value?.let {
                viewModel.subscribeListRecords(it, true)
            }
    }

    /**
     * Signature matches DialogInterface.OnClickListener so it can be passed as a method reference;
     * which is not used.
     */
    private fun dismissDialog(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }

    private fun openAppSettingsFromDialog(
        dialog: DialogInterface,
        which: Int,
    ) {
        AndroidUtils.redirectToAppSettings(this)
        dialog.dismiss()
    }

    /**
     * Without the PiP app-op permission a dialog offers the app settings and false is returned.
     * Otherwise true is returned only when the device supports PiP and entering it succeeds.
     */
    override fun enterPiP(): Boolean {
        var result = false
        if (!AndroidUtils.hasPipPermission(
                this,
                "android:picture_in_picture",
            )
        ) {
            MaterialAlertDialogBuilder(this, R.style.AppTheme_MaterialDialogTheme)
                .setMessage(com.valsavo.client.strings.R.string.redirect_to_app_settings_for_pip_enabling)
                .setNegativeButton(com.valsavo.client.strings.R.string.common_cancel, this::dismissDialog)
                .setPositiveButton(com.valsavo.client.strings.R.string.redirect_action, this::openAppSettingsFromDialog)
                .create()
                .show()
        } else if (AndroidUtils.hasPipSupport(this) && minimize()) {
            result = true
        }
        return result
    }

    /**
     * enteredInPIP is set before entering, so the onPause that follows already sees it.
     */
    private fun minimize(): Boolean {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity minimize")
        enteredInPIP = true
        return enterPictureInPictureMode(updatePictureInPictureParams())
    }

    /**
     * Builds 16:9 parameters whose source hint is rP2pview's visible area on screen. A failure to
     * apply them to the activity is swallowed, and the built parameters are still returned for
     * enterPictureInPictureMode.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun updatePictureInPictureParams(): PictureInPictureParams {
        val aspectRatio = Rational(16, 9)
        val visibleRect = Rect()
        binding.rP2pview.getGlobalVisibleRect(visibleRect)
        val pictureInPictureParamsBuilder =
            PipParamsFactory
                .newBuilder()
                .setAspectRatio(aspectRatio)
                .setSourceRectHint(visibleRect)
        val pictureInPictureParams = pictureInPictureParamsBuilder.build()
        runCatching {
            setPictureInPictureParams(pictureInPictureParams)
        }
        return pictureInPictureParams
    }

    /**
     * Unregisters playReceiver, stops record loading, finishes the current native channel and
     * drops the guard plan receiver.
     */
    override fun onDestroy() {
        super.onDestroy()
        runCatching {
            LocalBroadcastManager
                .getInstance(this)
                .unregisterReceiver(playReceiver)
        }
        recordsJob?.cancel()

        Timber.tag("[Yoosee]").d("BaseYooseeActivity onDestroy")
        Timber.tag("[Yoosee]").d("BaseYooseeActivity YooseeManager.finish($mChannelID)")
        YooseeManager.finish(mChannelID)
        YooseeGuardPlanRepository.unsubscribeReceiver()
    }

    abstract fun viewPagerEnable(enable: Boolean)

    /**
     * Does nothing while the settings sheet is already visible or no camera is loaded. Otherwise
     * it silences the volume and shows the sheet for this camera and house.
     */
    override fun openSettings() {
        val settings = supportFragmentManager.findFragmentByTag("CameraBaseSettingsFragment")
        if (settings != null && settings.isVisible) {
            return
        }
        camEntity.value?.let { cam ->
            fromSettings = true
            viewModel.setVolume(0F)
            Timber.tag("[Yoosee]").d("BaseYooseeActivity openSettings")
            CameraBaseSettingsFragment
                .withDeviceId(cam.naturalId, cam.houseId, CameraUIConverter.CameraType.Yoosee())
                .show(supportFragmentManager, "CameraBaseSettingsFragment")
        }
    }

    /**
     * No local files are deleted from this screen.
     */
    override fun deleteLocalFile() = Unit

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 with result 1002 is handled: the data is passed back to the
        // caller with the same result code and the screen finishes.
        if (requestCode == 1000 && resultCode == 1002) {
            setResult(1002, data)
            Timber.tag("[Yoosee]").d("finish() onActivityResult")
            finish()
        }
    }

    /**
     * For subclasses: unregisters mReceiver if it is registered, then tears down the live channel
     * without the record-player path.
     */
    protected fun release() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity release()")
        if (receiverRegistered) {
            Timber.tag("[Yoosee]").d("BaseYooseeActivity unregisterReceiver")
            runCatching {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
                unregisterReceiver(mReceiver)
            }
            receiverRegistered = false
        }
        releasePlayer()
    }

    /**
     * Asks the media scanner to index YooseeManager.recordPath so saved recordings show up in the
     * media store.
     */
    protected fun scanMediaRecords() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity scanMediaRecords()")
        // scan media records folder
        MediaScannerConnection.scanFile(
            ValsavoApplication.context,
            arrayOf(YooseeManager.recordPath),
            null,
            null,
        )
    }

    /**
     * Waits off the main thread, then shows the error on the main thread; canceling the job before
     * 30 seconds, as P2P_ACCEPT does, skips the error.
     */
    private fun getTimeOutJob(): Job = lifecycleScope.launch(dispatcherIO) {
        delay(30.seconds)
        withContext(Dispatchers.Main) {
            showErrorMessage(true)
        }
    }

    private fun initClickListeners() {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity initClickListeners")

        // Colours the button as active and leaves any record player for live.
        binding.playOnlineBtn?.setOnClickListener {
            binding.playOnlineBtn?.setBackgroundColor(
                ContextCompat.getColor(this, com.valsavo.client.theme.R.color.online_cam_btn_bg),
            )
            stopPlayingPlayback()
        }

        // surfaceReady turns true only on surfaceChanged, once the surface has a format and size,
        // not on surfaceCreated.
        binding.p2pview.holder.addCallback(
            object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder) {
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder,
                    format: Int,
                    width: Int,
                    height: Int,
                ) {
                    surfaceReady = true
                }

                override fun surfaceDestroyed(holder: SurfaceHolder) {
                    surfaceReady = false
                }
            },
        )

        // The icon flips first and the new state is then sent to the view model; the defenceState
        // flow later sets the real state.
        binding.ivDefence.setOnClickListener {
            binding.ivDefence.isSelected = !binding.ivDefence.isSelected
            viewModel.setDefence(binding.ivDefence.isSelected)
        }

        // Takes the screenshot at once when directory access already exists; otherwise the result
        // callback handles it.
        binding.ivScreenshot.setOnClickListener {
            if (this.hasExternalDirectoryPermission()) {
                viewModel.createScreenshot()
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
        }

        // Debounced so fast repeated taps send a single open-door request.
        binding.ivOpenDoor.clickWithDebounce {
            viewModel.openDoor()
        }
        // Haptic feedback on press and release; returning false lets the debounced click still
        // fire.
        binding.ivOpenDoor.setOnTouchListener { v, event ->
            if (event.action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                with(ControlFragment) { v.settingPerformHapticLongFeedback() }
            }
            false
        }

        // Both values come from ivMute's selection before the view model updates it: a selected
        // (muted) icon means unmute, with focus requested and volume 1.0; an unselected one means
        // mute, with focus abandoned and volume 0.
        binding.ivMute.setOnClickListener {
            viewModel.setMute(!binding.ivMute.isSelected)
            viewModel.setVolume(
                if (!it.isSelected) {
                    audioFocusController?.abandonFocus()
                    0f
                } else {
                    audioFocusController?.requestFocus()
                    1.0f
                },
            )
        }

        // Each press asks for RECORD_AUDIO, and the unmute happens in the result callback. Release
        // or cancel stops recording and mutes again through resetMicState.
        binding.ivSpeak.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    v.isSelected = true
                    audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                    with(ControlFragment) { v.settingPerformHapticLongFeedback() }
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    resetMicState()
                    with(ControlFragment) { v.settingPerformHapticLongFeedback() }
                    true
                }

                else -> {
                    // Moves and other events go to performClick and are not consumed.
                    v.performClick()
                    false
                }
            }
        }

        binding.ivRecordvideo.setOnClickListener {
            onRecordVideoClick()
        }
        binding.btnToSettings.setOnClickListener {
            startRecordSettingsScreen()
        }

        binding.ivHalfScreen.setOnClickListener {
            halfClick()
        }
        binding.ivFullScreen.setOnClickListener {
            fullClick()
        }
        // Initial state: fullscreen button shown, fullscreen controls hidden, live icon not
        // selected.
        binding.ivFullScreen.visibility = View.VISIBLE
        binding.fullscreenControl.visibility = View.GONE
        binding.ivLive?.isSelected = false

        // The adapter is attached here, so the record list and placeholders work only after
        // initActivity.
        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.adapter = videoFileAdapter
    }

    /**
     * Reads the native player's static mAudioTrack by reflection; any failure, or a value that is
     * not an AudioTrack, gives null.
     */
    private fun getAudioTrack(): AudioTrack? {
        try {
            return getFieldValue("com.p2p.core.MediaPlayer.mAudioTrack") as? AudioTrack
        } catch (_: Throwable) {
        }
        return null
    }

    // reads a static field given as "full.class.Name.fieldName" via reflection
    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchFieldException::class)
    private fun getFieldValue(path: String): Any? {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity getFieldValue $path")
        // Example: "com.p2p.core.MediaPlayer.mAudioTrack" splits at the last dot into class
        // "com.p2p.core.MediaPlayer" and field "mAudioTrack".
        val i = path.lastIndexOf(".")
        val cName = path.substring(0, i)
        val fName = path.substring(i + 1)
        val clazz = Class.forName(cName)
        val field = clazz.getDeclaredField(fName)

        // Needed to read a private field.
        field.isAccessible = true

        // Passing null reads a static field; an instance field would make this call throw.
        return field.get(null)
    }

    /**
     * Stores the level first so playback fragments can start at it later, then applies it to the
     * native AudioTrack; a missing track or a failing call is ignored.
     */
    internal fun setVolumeAudioTrack(value: Float) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity setVolumeAudioTrack $value")

        viewModel.mLastVolumeLevel.value = value
        runCatching {
            getAudioTrack()?.setVolume(value)
        }
    }
}

/*
 * Shows one camera's live stream, its archived video files or a snapshot fallback, and lets swipes
 * steer a PTS camera. onCreate finds the camera, builds the live URI, wires the UI and calls
 * playLive. playLive either plays RTSP directly on a local connection or asks the relay through
 * requestVideoInfo, whose answers come back in onVideoReady and onVideoNotReady. When the relay
 * URLs run out, snapshot mode starts, and its results come back in snapshotResponse. The flags
 * isLive, isSnapshotMode, playlistIndex and pendingPtsNotification decide which branch each of
 * these callbacks takes. Listeners, the refresh timer and the snapshot loop are attached on resume
 * and detached in onPause.
 */
package com.valsavo.client.modules.cameras.nvt

import com.valsavo.client.utils.argNotNull
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.cam.cc.CameraIP
import com.valsavo.client.base.devices.cam.toCam
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.base.mvp.DeviceActivityMenu
import com.valsavo.client.database.dao.sub.CCDeviceDao
import com.valsavo.client.databinding.ActivityVideoBinding
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.yoosee.adapter.VideoFileAdapter
import com.valsavo.client.modules.cameras.yoosee.video.VideoFile
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.UserConfig
import com.valsavo.client.modules.control_center.Versions
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.house.CanOpenDeviceSettingsInteractor
import com.valsavo.client.modules.rtsp.view.RtspView
import com.valsavo.client.ui.custom.GStreamerSurfaceView
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import valsavo.tag.homebuilder.GetVideoFiles
import valsavo.tag.rtsp_server_relay.RequestVideoInfo
import valsavo.tag.rtsp_server_relay.VideoReady
import timber.log.Timber
import java.util.Timer
import java.util.TimerTask

/**
 * Implements the refresh, snapshot, menu and video-ready callbacks, so every asynchronous answer
 * from the managers lands back in this activity's shared state.
 */
class VideoActivity :
    BaseActivity(),
    SwipeRefreshLayout.OnRefreshListener,
    SnapshotManager.SnapshotResponseListener,
    DeviceActivityMenu.ISettingsActivity,
    ValsavoCamerasManager.OnVideoReadyListener {
    /**
     * setContentView in onCreate must receive this same instance, or the views read through
     * binding would not be the ones on screen.
     */
    internal val binding by viewBinding(ActivityVideoBinding::class.java, CreateMethod.INFLATE)
    private val ccDeviceDao: CCDeviceDao by Di.inject()
    /**
     * The camera's natural id, read from the ID extra. It is used to look the camera up and to
     * drop snapshot responses meant for other devices.
     */
    private val cameraId by argNotNull<String>(ID)
    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val snapshotManager: SnapshotManager by Di.inject()
    private val settingsInteractor: CanOpenDeviceSettingsInteractor by Di.inject()

    internal lateinit var fileAdapter: VideoFileAdapter
    /**
     * Assigned only after the lookup coroutine in onCreate succeeds. Code that reads it before
     * then throws, so the camera-dependent setup runs inside that coroutine.
     */
    lateinit var camera: CameraIP
    /**
     * The periodic snapshot loop started in onResume. It is cancelled both in onPause and before a
     * new loop starts, so at most one runs.
     */
    private var job: Job? = null
    /**
     * Updated from the settings flow. The menu is rebuilt from it by updateMenu.
     */
    var canOpenSettings = false

    /**
     * Built once on first access, so connection locality at that moment fixes the list. Empty URLs
     * drop out and shift the indexes: with no medium URL the list is [low, high], and index 0 is
     * low.
     */
    private val urls by lazy { listOfNotNull(mediumQualityUrl, lowQualityUrl, highQualityUrl) }
    private val liveClickListener = View.OnClickListener { onLiveClick() }

    private var isFullscreen: Boolean = false

    /**
     * Воспроизводится LIVE, а не архивный файл
     */
    var isLive: Boolean = true
    var currentFile: VideoFile? = null

    /**
     * Lazy, so the receiver registered in onPostResume is the same instance unregistered in
     * onPause.
     */
    private val filesReceiver: BroadcastReceiver by lazy { VideoFilesReceiver(this) }

    /**
     * Computed once in onCreate by makeLiveUri. playLive plays it directly, either on a local
     * connection or when the relay method is unavailable.
     */
    var liveUri: Uri? = null
    /**
     * Set only by startSnapshotPlayer and cleared on any switch to a file or back to live.
     * snapshotResponse ignores responses while it is false.
     */
    var isSnapshotMode = false

    private var refreshTimer: Timer? = null

    /**
     * The code here only resets this to 0 on every mode switch or error.
     */
    var playPosition = 0L
    /**
     * Set in onCreate when this camera's rotation hint has not been shown yet.
     * playerRenderingStart shows the hint, and restartPlayback clears the flag.
     */
    var pendingPtsNotification = false

    /**
     * playNextUrl increments before reading, so resetting to -1 makes the next call try urls[0].
     */
    private var playlistIndex = -1 // индекс текущей ссылки

    private var projectVersion: String? = null
    private var isRotationEnabled = false

    companion object {
        private const val LIVE_TEXT = "LIVE"

        /**
         * Number of files asked for on the first load and on pull-to-refresh. The timed refresh
         * sends 0 with a reference file instead.
         */
        private const val FILE_COUNT = 10
        /**
         * Ten seconds. It serves as both the first delay and the period of the file-refresh timer,
         * and as the interval of the snapshot loop.
         */
        private const val TASK_PERIOD = 10 * 1000L

        const val ID = "idCamera"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before anything else. startSnapshotPlayer later asserts this value is non-null.
        projectVersion = controlCenterManager.updateManager.projectVersion
        isRotationEnabled = Versions.isShowCameraRotation(projectVersion)

        setContentView(binding.root)

        // Runs before the camera is known. This is fine only because the click lambda reads camera
        // when it is invoked, not when it is created.
        initFileList()

        // Подписываемся на возможность открыть настройки устройства
        val canOpenSettingsFlow = settingsInteractor.canOpenDeviceSettings()
        // repeatOnLifecycle collects only while the activity is started and restarts collection on
        // each start. Every emitted value rebuilds the menu.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                canOpenSettingsFlow.collect {
                    canOpenSettings = it
                    updateMenu()
                }
            }
        }

        // Применяем текущую ориентацию
        checkOrientation(isLandscape())

        // Everything that needs camera runs in this coroutine, after the lookup, in a fixed order.
        lifecycleScope.launch {
            Timber.tag("VideoActivity").d("${controlCenterManager.project.longId} $cameraId ${houseManager.requireActiveHouse().id}")

            // The database entry counts only if it converts to a CameraIP with a non-blank uuid. A
            // null result also has a blank uuid, so either case falls back to the project's camera
            // list.
            var foundCamera =
                ccDeviceDao.getCCCameraByNaturalId(cameraId, controlCenterManager.project.longId)?.toCam() as? CameraIP
            if (foundCamera?.uuid.isNullOrBlank()) {
                foundCamera = controlCenterManager.project.cameras.find { it.naturalId == cameraId }
            }
            // If neither source has the camera, the activity finishes and the rest of the setup is
            // skipped, leaving camera unassigned.
            camera =
                foundCamera ?: run {
                    Timber.tag("VideoActivity").w("mCamera ==  null")
                    finish()
                    return@launch
                }

            liveUri = makeLiveUri()

            Timber.tag("VideoActivity").w("liveUri = oldUri ${makeLiveUri()}")

            // если камера поддерживает PTS, поворот разрешён и подсказку ещё не показывали, то показываем её
            if (camera.isHasPts && isRotationEnabled && !UserConfig.ptsCamerasLaunched.contains(cameraId)) {
                pendingPtsNotification = true
            }

            // Toolbar and player callbacks are set before playLive, so the first playback events
            // already reach them. initPlayerControls reads camera.isHasPts, which is why it runs
            // here and not in initFileList.
            initToolbar()
            initVideoView()
            initPlayerControls()

            // Makes playLive's relay path start from the first URL in urls.
            playlistIndex = -1
            playLive()

            // Nothing is read back from this call. The receiver registered in onPostResume listens
            // for the list-files response action.
            controlCenterManager.getVideoFiles(
                GetVideoFiles().also { files ->
                    files.camera_id = camera.id
                    files.number_of_files = FILE_COUNT
                },
            )

            binding.snapshot.visibility = View.GONE

            showSubtitle(getString(com.valsavo.client.strings.R.string.controller_connection_state_waiting))

            // The flag is added only once a camera was found, and it holds for as long as this
            // window is shown.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Stops everything started in onResume and onPostResume, so timer ticks, snapshots and relay
     * answers no longer reach a paused activity.
     */
    override fun onPause() {
        stopRefreshTimer()

        job?.cancel()
        job = null

        super.onPause()
        snapshotManager.removeListener(this)

        LocalBroadcastManager.getInstance(this).unregisterReceiver(filesReceiver)

        // Passing null detaches this activity from relay answers. onResume attaches it again.
        controlCenterManager.valsavoCamerasManager.setVideoReadyListener(null)
    }

    /**
     * Registration here is balanced by the unregistration in onPause, so each resume registers
     * exactly once.
     */
    override fun onPostResume() {
        LocalBroadcastManager
            .getInstance(this)
            .registerReceiver(
                filesReceiver,
                IntentFilter("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE"),
            )

        snapshotManager.addListener(this)

        super.onPostResume()
        startRefreshTimer()

        // The title comes from the project's camera list. If no camera with this natural id is
        // there, the title stays unchanged.
        lifecycleScope.launch {
            controlCenterManager.project.cameras.find { it.naturalId == cameraId }?.let {
                setTitle(it.name)
            }
        }
    }

    /**
     * Обновить список видеофайлов
     */
    private fun refreshVideoFiles() {
        // Runs on the Timer's thread every TASK_PERIOD. It sends a request only once an archive
        // file is selected, and otherwise does nothing.
        if (currentFile == null) {
            return
        }

        controlCenterManager.getVideoFiles(
            GetVideoFiles().also { files ->
                files.camera_id = camera.id
                // Unlike the first-load and pull-to-refresh requests, which ask for FILE_COUNT
                // files, this one sends 0 together with the current file's name.
                files.number_of_files = 0
                files.reference_file_name = currentFile?.fullname
            },
        )
    }

    /**
     * Подготовка списка файлов
     *
     * определяем адаптер и то, что происходит после нажатия
     */
    private fun initFileList() {
        // Choosing a file leaves live mode. Because isLive is false, a later onVideoNotReady
        // reports an error instead of trying the next live URL.
        fileAdapter =
            VideoFileAdapter { videoFile ->
                isLive = false
                isSnapshotMode = false
                playPosition = 0L
                showSubtitle(getString(com.valsavo.client.strings.R.string.controller_connection_state_waiting))
                binding.cameraLiveButton.text = LIVE_TEXT
                binding.videoNotAvailable.visibility = View.GONE
                binding.cameraProgressBar.visibility = View.VISIBLE

                val fileName = videoFile.fullname
                val isLocalConnection = controllerConnectionManager.isLocalConnection()
                binding.cameraProgressBar.visibility = View.VISIBLE
                // On a local connection the file URL is played directly. Remotely,
                // startNewMethodFile asks the relay, and playback starts in onVideoReady.
                val fileUri = Uri.parse(camera.makeFileURL(controlCenterManager, isLocalConnection, fileName))
                if (isLocalConnection) {
                    binding.rtspView.playUri(fileUri)
                    binding.snapshot.visibility = View.GONE
                } else {
                    startNewMethodFile(fileName)
                }
            }

        binding.cameraFilesList.adapter = fileAdapter
        // Pull-to-refresh calls onRefresh.
        binding.swipyRefreshLayout.setOnRefreshListener(this)
    }

    private fun initPlayerControls() {
        // Phones change requestedOrientation, while tablets keep their orientation and switch
        // between the full and half layouts directly through the overrides below.
        binding.icFullscreen.setOnClickListener {
            if (!isTablet) {
                if (isFullscreen.not()) {
                    switchToLandscape()
                } else {
                    switchToPortrait()
                }
            } else {
                if (isFullscreen) {
                    setPortraitOrientation()
                } else {
                    setLandscapeOrientation()
                }
            }
        }

        binding.videoNotAvailable.visibility = View.GONE
        binding.cameraLiveButton.text = LIVE_TEXT
        binding.cameraLiveButton.setOnClickListener(liveClickListener)

        // The mini hint appears only when the camera can be steered and rotation is enabled for
        // this project version.
        if (camera.isHasPts && isRotationEnabled) {
            binding.notificationMini.visibility = View.VISIBLE
        }

        // A horizontal swipe in either direction across the hint dismisses it through
        // restartPlayback.
        binding.notificationLayout.setOnTouchListener(
            object : GStreamerSurfaceView.OnSwipeTouchListener(this@VideoActivity) {
                override fun onSwipeLeft() {
                    restartPlayback()
                }

                override fun onSwipeRight() {
                    restartPlayback()
                }
            },
        )
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener { finish() }

        // canOpenSettings may still be false at this point. updateMenu rebuilds the menu when the
        // flow emits.
        DeviceActivityMenu.prepare(this, canOpenSettings, binding.toolbar.menu)

        binding.toolbar.setOnMenuItemClickListener {
            DeviceActivityMenu.itemSelected(this, it)
        }
    }

    /**
     * Свайпы по видео поворачивают камеру, события плеера обновляют экран
     */
    private fun initVideoView() {
        // Swipes map to the opposite move command, so the picture follows the finger. For example,
        // swiping up sends Down and swiping right sends Left. Commands are sent only in live mode,
        // because archive files cannot be steered.
        binding.rtspView.setOnTouchListener(
            object : GStreamerSurfaceView.OnSwipeTouchListener(this@VideoActivity) {
                override fun onSwipeTop() {
                    if (isLive) {
                        camera.setMoveCommand(controlCenterManager, CameraIP.MoveCommand.Down)
                    }
                }

                override fun onSwipeRight() {
                    if (isLive) {
                        camera.setMoveCommand(controlCenterManager, CameraIP.MoveCommand.Left)
                    }
                }

                override fun onSwipeLeft() {
                    if (isLive) {
                        camera.setMoveCommand(controlCenterManager, CameraIP.MoveCommand.Right)
                    }
                }

                override fun onSwipeBottom() {
                    if (isLive) {
                        camera.setMoveCommand(controlCenterManager, CameraIP.MoveCommand.Up)
                    }
                }
            },
        )

        // Each handler relaunches on lifecycleScope, which runs on the main thread, before
        // touching views. The handlers are therefore safe to call from any thread.
        binding.rtspView.rtspCallback =
            object : RtspView.Companion.RtspCallback {
                override fun onDisconnected() {
                    lifecycleScope.launch {
                        postVideoError()
                    }
                }

                override fun onErrorLoadVideo(showError: Boolean) {
                    lifecycleScope.launch {
                        postVideoError()
                    }
                }

                override fun onVideoAvailable() {
                    lifecycleScope.launch {
                        playerRenderingStart()
                    }
                }

                // The remaining player events are ignored.
                override fun onEndReached() {}

                override fun onNetworkChange() {}

                override fun onResolutionKnown(height: Int, width: Int) {}

                override fun onRestartPlayer() {}

                override fun onStopped() {}
            }
    }

    /**
     * Called once video frames are available. It clears the progress, error and snapshot overlays,
     * shows the player and sets the subtitle to live or archive.
     */
    internal fun playerRenderingStart() {
        Timber.tag("VideoActivity").w("playerRenderingStart")

        if (isLive) {
            if (pendingPtsNotification) {
                if (camera.isHasPts) {
                    // hideLiveControls runs on the next main-loop turn and already makes the hint
                    // visible. The delayed step below sets it visible again after one second.
                    hideLiveControlsDeferred()

                    lifecycleScope.launch {
                        // показываем подсказку через секунду
                        delay(1000)

                        runCatching {
                            binding.notificationLayout.visibility = View.VISIBLE
                        }
                    }
                }
            }
            showSubtitle(getString(com.valsavo.client.strings.R.string.video_player_live_active))
        } else {
            showSubtitle(getString(com.valsavo.client.strings.R.string.video_player_archive_active))
        }

        binding.videoNotAvailable.visibility = View.GONE
        binding.cameraProgressBar.visibility = View.GONE
        binding.snapshot.visibility = View.GONE
        binding.rtspView.visibility = View.VISIBLE
    }

    /**
     * Обработчик нажатия на кнопку вернуться в LIVE
     */
    private fun onLiveClick() {
        // если мы уже в лайве, то ничего не делаем
        if (isLive) {
            return
        }
        binding.videoNotAvailable.visibility = View.GONE
        binding.cameraProgressBar.visibility = View.VISIBLE
        binding.cameraLiveButton.text = LIVE_TEXT
        showSubtitle(getString(com.valsavo.client.strings.R.string.controller_connection_state_waiting))
        isLive = true
        isSnapshotMode = false
        playPosition = 0L
        binding.cameraProgressBar.visibility = View.VISIBLE
        playlistIndex = -1 // пройдём список ссылок заново
        playLive()

        binding.snapshot.visibility = View.GONE
    }

    /**
     * Forces landscape, then hands rotation back to the sensor after three seconds, so the user
     * can rotate freely again. Only the wait runs on the IO dispatcher; the assignment runs back
     * on the main thread.
     */
    private fun switchToLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(3000)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    private fun switchToPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        lifecycleScope.launch {
            withContext(dispatcherIO) {
                delay(3000)
            }
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    /**
     * Mirrors the title into the toolbar, because the toolbar is what shows it.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        binding.toolbar.title = title
    }

    /**
     * isFullscreen records the state, and the fullscreen button reads it to pick its next action.
     * bottomContainer is nullable because some layout variants lack that view.
     */
    override fun setLandscapeOrientation() {
        super.setLandscapeOrientation()

        isFullscreen = true

        binding.icFullscreen.load(R.drawable.ic_exit_fullscreen)

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding.videocameraControls.visibility = View.GONE
        binding.bottomContainer?.visibility = View.GONE
        binding.toolbar.visibility = View.GONE

        // Clearing the ratio and matching the parent lets the frame fill the screen.
        binding.frame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = ""
            width = ConstraintLayout.LayoutParams.MATCH_PARENT
            height = ConstraintLayout.LayoutParams.MATCH_PARENT
        }

        // Posted, so the player resizes after the layout pass has applied the new frame size.
        binding.frame.post {
            if (isTablet) {
                binding.rtspView.tabletFullScreenMode = true
            }
            binding.rtspView.fullscreen()
        }
    }

    override fun setPortraitOrientation() {
        super.setPortraitOrientation()

        isFullscreen = false

        binding.icFullscreen.load(R.drawable.ic_fullscreen)

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        binding.videocameraControls.visibility = View.VISIBLE
        binding.bottomContainer?.visibility = View.VISIBLE
        binding.toolbar.visibility = View.VISIBLE
        // Zero width and height mean match constraints. With "H,16:9" the height follows the
        // width: a width of 1080 px gives a height of about 608 px.
        binding.frame.updateLayoutParams<ConstraintLayout.LayoutParams> {
            width = 0
            height = 0
            dimensionRatio = "H,16:9"
        }

        binding.frame.post {
            if (isTablet) {
                binding.rtspView.tabletFullScreenMode = false
            }
            binding.rtspView.halfscreen()
        }
    }

    /**
     * Only indexes 0 and 1 are ever tried. With [medium, low, high], the first call asks for
     * medium, a not-ready answer moves on to low, and the next one reaches index 2 and switches to
     * snapshots. If the relay cannot even be asked, snapshots start at once.
     */
    private fun playNextUrl() {
        playlistIndex += 1
        val url = urls.getOrNull(playlistIndex)
        Timber.tag("VideoActivity").w("startLive $url")
        if (url == null || playlistIndex > 1) {
            startSnapshotPlayer()
            return
        }
        if (!requestNewMethodVideo(url)) {
            startSnapshotPlayer()
            return
        }
    }

    /**
     * Snapshot mode requires a ready controller connection and a project version that supports
     * camera snapshots. Otherwise an error is shown.
     */
    private fun startSnapshotPlayer() {
        Timber.tag("VideoActivity").w("Start snapshot player")

        if (!controllerConnectionManager.isReady) {
            postVideoError()
            return
        }

        val isDevel = AndroidUtils.isDevelCC(controlCenterManager.project.ccServer, "ccs.devel.example:8989")
        // projectVersion was read in onCreate; this assertion throws if it was null there.
        if (!Versions.isSupportCamerasSnapshot(projectVersion!!, isDevel)) {
            postVideoError()
            return
        }

        showSubtitle(getString(com.valsavo.client.strings.R.string.controller_connection_state_waiting))
        isSnapshotMode = true
        // Setting isSnapshotMode first lets snapshotResponse act on the answer to this request.
        snapshotManager.getSnapshot(camera.id)
    }

    /**
     * Ошибка воспроизведения видео
     */
    fun postVideoError() {
        runOnUiThread {
            showVideoError()
        }
    }

    /**
     * Clearing isLive makes the LIVE button work again and makes later not-ready answers report
     * errors instead of advancing the URL list.
     */
    private fun showVideoError() {
        Timber.tag("VideoActivity").w("videoError")
        showSubtitle(getString(com.valsavo.client.strings.R.string.error))
        binding.videoNotAvailable.visibility = View.VISIBLE
        binding.cameraProgressBar.visibility = View.GONE
        isLive = false
        playPosition = 0L
        Toast.makeText(this, getString(com.valsavo.client.strings.R.string.error), Toast.LENGTH_LONG).show()
    }

    /**
     * The old timer is cancelled first, so only one ever runs. Exceptions are caught inside the
     * task, because an uncaught one would end the Timer's thread and every later run with it.
     */
    private fun startRefreshTimer() {
        val refreshTimerTask =
            object : TimerTask() {
                override fun run() {
                    try {
                        refreshVideoFiles()
                    } catch (e: Exception) {
                        Timber.tag("VideoActivity").w(e)
                    }
                }
            }

        stopRefreshTimer()

        refreshTimer =
            Timer().apply {
                // The first run comes after TASK_PERIOD, then one follows every TASK_PERIOD.
                schedule(refreshTimerTask, TASK_PERIOD, TASK_PERIOD)
            }
    }

    /**
     * The field keeps the cancelled Timer. startRefreshTimer replaces it with a new one.
     */
    private fun stopRefreshTimer() {
        refreshTimer?.cancel()
    }

    override fun onlyPortraitOnPhone(): Boolean = false

    override fun getDeviceType(): String = "RV-3401"

    /**
     * Asks for FILE_COUNT files. When an archive file is selected, its name is sent as the
     * reference.
     */
    override fun onRefresh() {
        controlCenterManager.getVideoFiles(
            GetVideoFiles().also { files ->
                files.camera_id = camera.id
                files.number_of_files = FILE_COUNT
                if (currentFile != null) {
                    files.reference_file_name = currentFile?.fullname
                }
            },
        )
    }

    /**
     * Attaches the relay listener and restarts the snapshot loop. The loop asks for a snapshot
     * every TASK_PERIOD in every mode, and snapshotResponse drops the results unless snapshot mode
     * is on.
     */
    override fun onResume() {
        super.onResume()
        binding.rtspView.onResume()

        controlCenterManager.valsavoCamerasManager.setVideoReadyListener(this)

        job?.cancel()

        job =
            lifecycleScope.launch {
                while (isActive) {
                    delay(TASK_PERIOD)
                    snapshotManager.getSnapshot(camera.id)
                }
            }
    }

    override fun onStop() {
        super.onStop()
        binding.rtspView.onStop()
    }

    /**
     * Responses for other devices are dropped by natural id. The rest is handled on
     * lifecycleScope, because the listener may be called from any thread.
     */
    override fun snapshotResponse(response: GetCameraSnapshotResponse) {
        if (response.device_id != cameraId) {
            Timber.tag("VideoActivity").w("snapshotResponse device_id != cameraId")
            return
        }
        lifecycleScope.launch {
            Timber.tag("VideoActivity").d("--> snapshotResponse")

            if (isSnapshotMode) {
                val snapshotUrl = response.snapshot_url
                Timber.tag("VideoActivity").w("snapshotUrl: $snapshotUrl")
                // An empty URL in snapshot mode counts as a playback failure.
                if (snapshotUrl.isEmpty()) {
                    postVideoError()
                    return@launch
                }
                binding.cameraProgressBar.visibility = View.GONE
                binding.videoNotAvailable.visibility = View.GONE

                // для аппарата с PTS показываем превью
                if (camera.isHasPts) {
                    binding.rtspView.visibility = View.GONE
                    binding.snapshot.visibility = View.VISIBLE

                    // The two-argument lambda is the success callback of the image request. It
                    // makes sure the view is visible once the image has loaded.
                    binding.snapshot.load(snapshotUrl) {
                        listener { _, _ ->
                            runOnUiThread {
                                binding.snapshot.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    binding.snapshot.visibility = View.GONE

                    Timber.tag("VideoActivity").w("playUri $snapshotUrl")

                    binding.rtspView.playUri(snapshotUrl.toUri())
                    binding.rtspView.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Each getter rebuilds the URL for the current connection locality and turns an empty string
     * into null, so listOfNotNull can drop it.
     */
    private val mediumQualityUrl
        get() = camera.makeNewURL(controlCenterManager, controllerConnectionManager.isLocalConnection(), CameraIP.Quality.MEDIUM).let {
            it.takeIf { it.isNotEmpty() }
        }

    private val lowQualityUrl
        get() = camera.makeNewURL(controlCenterManager, controllerConnectionManager.isLocalConnection(), CameraIP.Quality.LOW).let {
            it.takeIf { it.isNotEmpty() }
        }

    private val highQualityUrl
        get() = camera.makeNewURL(controlCenterManager, controllerConnectionManager.isLocalConnection(), CameraIP.Quality.HIGH).let {
            it.takeIf { it.isNotEmpty() }
        }

    /**
     * Builds the archive file URL sent to the relay by startNewMethodFile.
     */
    private fun fileUri(file: String): Uri {
        val fileURL = camera.makeFileURL(controlCenterManager, controllerConnectionManager.isLocalConnection(), file)

        Timber.tag("VideoActivity").d("getFileUri makeFileURL: $fileURL")

        return fileURL.toUri()
    }

    /**
     * Возвращает ссылку на live-видео: в среднем качестве,
     * если её нет — в низком, иначе в высоком
     */
    private fun makeLiveUri(): Uri? {
        val isLocal = controllerConnectionManager.isLocalConnection()

        camera.makeURL(controlCenterManager, isLocal, CameraIP.Quality.MEDIUM)
            .takeIf { it.isNotEmpty() }
            ?.also { url ->
                Uri.parse(url)?.let { return it }
            }

        // When the low-quality URL is non-empty, the also block returns it and the high-quality
        // branch is skipped. High quality is tried only when low is empty.
        var uri: Uri? = null
        camera.makeURL(controlCenterManager, isLocal, CameraIP.Quality.LOW)
            .takeIf { it.isNotEmpty() }
            ?.also { uri = Uri.parse(it) }
            ?: camera.makeURL(controlCenterManager, isLocal, CameraIP.Quality.HIGH)
                .takeIf { it.isNotEmpty() }
                ?.also { uri = Uri.parse(it) }

        return uri
    }

    /**
     * Проигрывает Live
     * Если мы находимся в локальной сети, то пытаемся запустить Live напрямую
     * Иначе используем новый метод, если он доступен, или liveUri
     */
    private fun playLive() {
        Timber.tag("VideoActivity").w(
            "rtsp_port ${camera.rtsp_port} ; getPlayLists ${camera.playLists} ; " +
                "isLocalConnection ${controllerConnectionManager.isLocalConnection()} ; liveUri $liveUri",
        )
        if (camera.rtsp_port.isNotBlank() && camera.rtsp_port != "0") {
            if (camera.playLists.isNotEmpty() && controllerConnectionManager.isLocalConnection() && liveUri != null) {
                Timber.tag("VideoActivity").w("playLive url=$liveUri")
                binding.rtspView.playUri(liveUri!!)
                return
            }
        }

        if (isNewMethodAvailable()) {
            playNextUrl()
        } else {
            Timber.tag("VideoActivity").w("playLive 2 url=$liveUri")
            // Запускаем новое
            if (liveUri != null) {
                binding.rtspView.playUri(liveUri!!)
            }
        }
    }

    /**
     * The controller info is asserted non-null here. A missing or empty session id ends in an
     * error, and on success the answer arrives in onVideoReady or onVideoNotReady.
     */
    private fun startNewMethodFile(file: String) {
        val controllerInfo = controlCenterManager.controllerConnectionManager.controllerInfo
        val info = RequestVideoInfo(controllerInfo!!.id, fileUri(file).toString())
        val sessionId = controlCenterManager.controllerConnectionManager.controllerInfo!!.remoteChannelId
        if (sessionId != null && sessionId.isNotEmpty()) {
            Timber.tag("VideoActivity").w("valsavoCamerasManager.requestVideoInfo $info $sessionId")
            controlCenterManager.valsavoCamerasManager.requestVideoInfo(info, sessionId)
            Timber.tag("VideoActivity").d("onCreate: РЕКВЕСТ ПРОИГРЫВАНИЯ АРХИВА")
        } else {
            Timber.tag("VideoActivity").d("startNewMethodFile: НЕУДАЛОСЬ")
            postVideoError()
        }
    }

    /**
     * True only when the project version supports relayed video and the controller has a non-empty
     * remote channel id.
     */
    private fun isNewMethodAvailable(): Boolean {
        val isSupportNewVideoMethod = Versions.isSupportNewVideoMethod(controlCenterManager.updateManager.projectVersion)
        Timber.tag("VideoActivity").w("isNewMethodAvailable isSupport $isSupportNewVideoMethod")
        val isSessionAvailable = controllerConnectionManager.controllerInfo?.remoteChannelId?.isNotEmpty() == true
        Timber.tag("VideoActivity").w("isNewMethodAvailable isSessionAvailable $isSessionAvailable")
        return isSupportNewVideoMethod && isSessionAvailable
    }

    /**
     * Пытаемся проиграть видео с камеры через новый метод
     * Вернёт false, если не удалось использовать новый метод
     */
    private fun requestNewMethodVideo(url: String): Boolean {
        if (!Versions.isSupportNewVideoMethod(controlCenterManager.updateManager.projectVersion)) {
            // используем метод, если он поддерживается
            return false
        }
        val info = RequestVideoInfo(controlCenterManager.controllerConnectionManager.controllerInfo!!.id, url)
        val sessionId = controlCenterManager.controllerConnectionManager.controllerInfo!!.remoteChannelId
        Timber.tag("VideoActivity").d("Session id $sessionId")
        if (sessionId == null || sessionId.isEmpty()) {
            // используем метод, если есть сессия
            return false
        }
        Timber.tag("VideoActivity").w("valsavoCamerasManager.requestVideoInfo $info $sessionId")
        controlCenterManager.valsavoCamerasManager.requestVideoInfo(info, sessionId)
        return true
    }

    /**
     * Видео недоступно
     */
    override fun onVideoNotReady() {
        Timber.tag("VideoActivity").w("onVideoNotReady: ")
        if (isLive) {
            playNextUrl()
        } else {
            postVideoError()
        }
    }

    /**
     * Если видео готово, то проигрываем его
     */
    override fun onVideoReady(videoReady: VideoReady) {
        Timber.tag("VideoActivity").w("onVideoReady: ")

        lifecycleScope.launch {
            val readyUri = Uri.parse(videoReady.data)
            Timber.tag("VideoActivity").w("readyUri $readyUri")
            binding.cameraProgressBar.visibility = View.GONE
            binding.rtspView.playUri(readyUri)
        }
    }

    fun updateMenu() {
        DeviceActivityMenu.prepare(this, canOpenSettings, binding.toolbar.menu)
    }

    /**
     * Opens the settings screen with the camera's local id under the "id" extra.
     */
    override fun openSettings() {
        startActivity(
            Intent(this, CameraSettingsActivity::class.java)
                .putExtra("id", camera.p.localCCId),
        )
    }

    /**
     * Launched on lifecycleScope, so it can be called from background callbacks.
     */
    fun showSubtitle(subtitle: CharSequence?) {
        lifecycleScope.launch {
            binding.toolbar.subtitle = subtitle
        }
    }

    /**
     * Posts to the application's main handler, so the views change on the main thread even when
     * this is called from elsewhere.
     */
    fun hideLiveControlsDeferred() {
        ValsavoApplication.mainHandler.post {
            hideLiveControls()
        }
    }

    /**
     * Скрываем кнопку LIVE и мини-уведомление, показываем уведомление
     */
    private fun hideLiveControls() {
        binding.cameraLiveButton.visibility = View.INVISIBLE
        binding.notificationMini.visibility = View.INVISIBLE
        binding.notificationLayout.visibility = View.VISIBLE
    }

    /**
     * Dismisses the hint and resumes whatever is showing. In snapshot mode it asks for a new
     * snapshot; otherwise it resumes the player. The controls the hint hid are then restored.
     */
    private fun restartPlayback() {
        if (isSnapshotMode) {
            pendingPtsNotification = false
            snapshotManager.getSnapshot(camera.id)
        } else {
            pendingPtsNotification = false
            binding.rtspView.onResume()
        }

        binding.notificationLayout.visibility = View.GONE
        binding.cameraLiveButton.visibility = View.VISIBLE
        binding.notificationMini.visibility = View.VISIBLE

        markPtsCamerasLaunched()
    }

    /**
     * Запомним, что анимацию уже ранее показывали
     */
    private fun markPtsCamerasLaunched() {
        UserConfig.ptsCamerasLaunched += cameraId
        UserConfig.saveConfig()
    }

    /**
     * Only phones already in landscape get the fullscreen layout at start. Tablets always start in
     * the portrait layout.
     */
    private fun checkOrientation(isLandscape: Boolean) {
        Timber.tag("VideoActivity").d("checkOrientation")
        if (isLandscape && !isTablet) {
            setLandscapeOrientation()
        } else {
            setPortraitOrientation()
        }
    }
}

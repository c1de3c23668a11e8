/*
 * Drives the live and recorded-video screen for one camera: it keeps connection, loading, preview,
 * sleep and quality state in flows that the UI observes, and starts or stops the player on a
 * weakly held surface view. The init blocks wire the inputs together: network state and the shared
 * online flag feed `online`, the camera row from the repository sets `camera` and restarts live
 * when its quality changes, and player error codes become sleep messages. Live and playback both
 * go through `stopLiveAndPlayBack` first. Their success callbacks clear `loadingState`, while
 * `deferredLoadJob` turns the spinner back on if no success arrives in time. `camera` must be
 * loaded before live, playback or quality calls can read its quality.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrofen.sdk.bean.CameraInfo
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.client.R
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.inewcam.interactors.RewindVideoControlsInteractor
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.DoorbellCallViewModel
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.ScreenshotRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import com.valsavo.client.modules.cameras.new_control.controls.MotionCamera
import com.valsavo.client.modules.cameras.new_control.records.interfaces.OnStartedPlaybackListener
import com.valsavo.client.modules.cameras.new_control.records.interfaces.PlaybackInterfaceHolder
import com.valsavo.client.modules.cameras.new_control.records.interfaces.StartInterfaceHolder
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.toEpochMillis
import com.valsavo.client.utils.toLocalDateTime
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class FenrofenMonitorViewModel(
    internal val cameraInfo: CameraInfo,
    internal val houseId: Int,
    internal val liveInteractor: FenrofenLiveInteractor,
    internal val fenrofenDeviceInteractor: FenrofenCameraInteractor,
    private val fenrofenRepository: FenrofenCamRepository,
    internal val networkStatusTracker: NetworkStatusTracker,
    private val onPlaybackHolder: PlaybackInterfaceHolder,
    internal val onStartHolder: StartInterfaceHolder,
    internal val playbackInteractor: FenrofenPlaybackInteractor,
    internal val preferencesRepository: FenrofenPreferencesRepository,
    private val repositoryCurrentState: FenrofenVideoStateRepository,
    private val sleepModeInteractor: FenrofenSleepModeInteractor
) : ViewModel() {

    /**
     * Set on the first repository emission. Reading it earlier throws, which is why
     * `qualityClicked` wraps its read in `runCatching` and `connectSate` checks `isInitialized`.
     */
    internal lateinit var camera: FenrofenCamEntity
    /**
     * Coroutine started by `playPlayback`. It is replaced on each call and cancelled by
     * `playLive`, so at most one playback start is pending.
     */
    private var playbackJob: Job? = null
    /**
     * Guards `onStarted` against starting live twice. It is cleared by the live success and
     * failure paths, by `onCleared`, and whenever the replayed network value is true.
     */
    internal var isRunning = false
    internal var loadJob: Job? = null
    private var playingBack = false
    internal var lastVideoTime: LocalDateTime? = null
    /**
     * Local copy of the repository's video state. It is refreshed by `stateChanges`, `pauseVideo`
     * and `connectSate`, and it decides what `resumeVideo` and `connectSate` restart and how error
     * code 8 is handled.
     */
    private var videoState = FenrofenVideoState.NONE

    private val rewindControls = RewindVideoControlsInteractor()

    /**
     * Conflated, so only the newest sleep or playback message is kept, and `trySend` in
     * `parseError` never suspends.
     */
    private val eventChannel = Channel<Int>(Channel.CONFLATED)

    internal val showPreviewState = MutableStateFlow(true)
    internal val hideQualityButton = MutableStateFlow(false)
    /**
     * Null until the first sleep value arrives. `sleepModeState` hides the null, and `playLive`
     * starts live only when the value is -1 or 0.
     */
    internal val sleepMode = MutableStateFlow<Int?>(null)

    var isPlaybackingRightNow = MutableStateFlow(false)
    val isSelectedPlayButton = MutableStateFlow(false)

    val cameraNameState = MutableStateFlow("")
    val cameraModel = MutableStateFlow("")

    /**
     * Rendezvous channel: each send in the network collector suspends until `connectState` takes
     * it.
     */
    internal val connectChannel = Channel<Boolean>()
    /**
     * Lazily started with replay 1, so sharing begins on the first subscriber, which is the
     * `combine` below. After that, `replayCache` holds the latest network availability.
     */
    val connectState: SharedFlow<Boolean> = connectChannel.receiveAsFlow()
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            replay = 1
        )
    val loadingState = MutableStateFlow(true)

    val online = MutableStateFlow<Boolean?>(null)
    val previewChanged = MutableStateFlow<Bitmap?>(null)

    /**
     * Last preview frame shown by the screen, kept across activity recreation.
     */
    var preview: Bitmap? = null
    /**
     * Stays -1 until a camera is loaded, then holds a drawable from `qualityIconRes`.
     */
    val qualityIconResState = MutableStateFlow(-1)

    /**
     * Capacity 1: one quality choice waits for the UI, and a second send suspends until the first
     * is taken.
     */
    val qualitySelectorChanges = Channel<Int>(1)

    /**
     * Weak, so the view model does not keep the view alive. Start and scale calls do nothing once
     * the view is cleared or collected.
     */
    private var playTextureRef: WeakReference<PPSGLSurfaceView>? = null

    val toast = Channel<Int>()

    internal val availableAlarmState = MutableStateFlow(true)
    val availableAlarm: Flow<Boolean> = availableAlarmState.asStateFlow()

    private var audioFocusController: AudioFocusController? = null
    internal var muteFlag: Boolean? = null

    init {
        // Maps each network state to true only for `NetworkAvailableState`.
        viewModelScope.launch {
            networkStatusTracker.watchNetworkState()
                .collect { state ->
                    connectChannel.send(state is NetworkStatusTracker.NetworkState.NetworkAvailableState)
                }
        }

        viewModelScope.launch {
            // `online` is true if the device network is up or the connection manager reports
            // online. For example, connect=false with isOnline=null gives false.
            combine(
                connectState.distinctUntilChanged(),
                ConnectionManager.isOnline
            ) { connect, isOnline ->
                online.value = connect || isOnline == true
                // The replayed network value is read here, not `connect`, so the preview is hidden
                // and `isRunning` reset whenever the last network value is true.
                if (connectState.replayCache.firstOrNull() == true) {
                    showPreviewState.update { false }
                    isRunning = false
                }
            }.launchIn(viewModelScope)
        }
        viewModelScope.launch {
            // The channel is initialised before the snapshot and camera subscriptions, which read
            // from the same device.
            ConnectionManagerChannel.init(cameraInfo)
            subscribeFirstSnapshot()

            // The first emission runs the load and change handlers. A quality change reconnects
            // live with the new stream id, and any other change only refreshes the name.
            subscribeCamera(
                firstCallback = { camEntity ->
                    camera = camEntity
                    qualityIconResState.value = qualityIconRes(camera)
                    CameraLoadedHandler(this@FenrofenMonitorViewModel).onCameraLoaded(camEntity)
                    CameraChangedHandler(this@FenrofenMonitorViewModel).onCameraChanged(camEntity)
                },
                needReconnectCallback = { camEntity ->
                    camera = camEntity
                    qualityIconResState.value = qualityIconRes(camera)
                    viewModelScope.launch { startLive() }

                    viewModelScope.launch {
                        cameraNameState.value = camera.name
                        cameraModel.value = "${camera.quality} camera"
                    }

                    hideQualityButton.value = cameraInfo.model != "CB75F"
                },
                updates = {
                    viewModelScope.launch {
                        cameraNameState.value = camera.name
                    }
                }
            )

            onStartHolder.init(
                object : OnStartedPlaybackListener {
                    override fun onStarted() {
                        viewModelScope.launch {
                            Timber.tag("Fenrofen")
                                .d("startHolder.onStartedPlaybackListener.onStarted()")
                            // `isRunning` makes repeated `onStarted` calls start live only once
                            // until a start succeeds or fails.
                            if (isRunning) return@launch
                            isRunning = true
                            startLive()
                        }
                    }

                    override fun onStoped() {}

                    override fun onClear() {}

                }
            )
        }

        // Sleep and playback messages from `parseError` land in `sleepMode`. The interactor
        // collector below writes to the same flow, so the last writer wins.
        viewModelScope.launch {
            eventChannel.receiveAsFlow().collect { message ->
                sleepMode.value = message
            }
        }

        viewModelScope.launch {
            sleepModeInteractor.sleepModeEnabled.collect { sleepModeEnabled ->
                sleepMode.value = sleepModeEnabled
            }
        }

        viewModelScope.launch {
            repositoryCurrentState.stateChanges().collect { state ->
                videoState = state
                // Any live or playback state brings the preview back; NONE leaves it unchanged.
                if (state != FenrofenVideoState.NONE) {
                    showPreviewState.value = true
                }
            }
        }
    }

    /**
     * Collects the camera row for this device and house, skipping nulls, and sends each emission
     * to one of three callbacks.
     */
    private fun subscribeCamera(
        firstCallback: (FenrofenCamEntity) -> Unit,
        needReconnectCallback: (FenrofenCamEntity) -> Unit,
        updates: (FenrofenCamEntity) -> Unit
    ) {
        viewModelScope.launch {
            fenrofenRepository.getCameraByNaturalIdFlow(cameraInfo.deviceID, houseId)
                .filterNotNull()
                .collect { newCamera ->
                    if (!this@FenrofenMonitorViewModel::camera.isInitialized) { // first emission
                        firstCallback.invoke(newCamera)
                    } else if (camera.quality != newCamera.quality) {
                        // A new stream quality restarts the live with it.
                        Timber.tag("Fenrofen").d("camera key values changed")
                        needReconnectCallback.invoke(newCamera)
                    } else {
                        updates.invoke(newCamera)
                    }
                    // Stored after the callback, so the next emission is compared with this one.
                    camera = newCamera
                }
        }
    }

    /**
     * Loads the cached preview on the IO dispatcher. If no preview exists, nothing is emitted and
     * `previewChanged` stays null.
     */
    private fun subscribeFirstSnapshot() = viewModelScope.launch(dispatcherIO) {
        PreviewRepository.getPreview(cameraInfo.deviceID)?.let { bitmap ->
            Timber.tag("Fenrofen").d("subscribeFirstSnapshot $bitmap")
            previewChanged.emit(bitmap)
        }
    }

    /**
     * Tells the start listener it stopped and was cleared, then deinits both holders, clears the
     * shared online flag and disconnects the channel for this device.
     */
    override fun onCleared() {
        super.onCleared()
        Timber.tag("Fenrofen").d("ViewModel onCleared")
        onStartHolder.onStartedPlaybackListener?.onStoped()
        onStartHolder.onStartedPlaybackListener?.onClear()
        onStartHolder.deinit()
        onPlaybackHolder.deinit()
        isRunning = false
        ConnectionManager.clearIsOnline()
        ConnectionManagerChannel.disconnect()
    }

    /**
     * Restarts live. For example, `repeatConnection(loading = false)` hides the spinner, stops the
     * current stream, and turns the spinner back on after 1000 ms unless live reports success
     * first.
     */
    fun repeatConnection(loading: Boolean = true, disconnect: Boolean = true) = viewModelScope.launch(
        Dispatchers.Default
    ) {
        loadingState.value = loading

        if (disconnect) {
            stopLiveAndPlayBack()
        }
        deferredLoadJob()
        startLive()
    }

    /**
     * Cancels any pending timer and waits for it, so only one timer can set `loadingState`. The
     * live and playback success callbacks cancel it too.
     */
    private suspend fun deferredLoadJob(delay: Long = 1000) {
        loadJob?.cancelAndJoin()
        loadJob = viewModelScope.launch(Dispatchers.Default) {
            delay(delay)

            Timber.tag("Fenrofen").d("loadingState true")
            loadingState.value = true
        }
    }

    // {pause, resume} video
    fun pauseVideo() = viewModelScope.launch {
        // The state is read before stopping so that `resumeVideo` knows whether live or playback
        // was on.
        videoState = repositoryCurrentState.getState()
        stopLiveAndPlayBack()
    }

    /**
     * When a doorbell call is active, this waits up to 2 s for it. A timeout is caught by
     * `runCatching`, and resuming continues anyway.
     */
    fun resumeVideo(isPausedPlayBack: Boolean) = viewModelScope.launch(Dispatchers.Default) {
        if (DoorbellCallViewModel.isWorked) {
            runCatching {
                withTimeout(2000) {
                    DoorbellCallViewModel.awaitDoorbellCall()
                }
            }
        }

        // Re-initialises the channel if it was never set up or is bound to a different device.
        if (!ConnectionManagerChannel.isInited ||
            ConnectionManagerChannel.lastCamInfo != null &&
            ConnectionManagerChannel.lastCamInfo!!.deviceID != cameraInfo.deviceID
        ) {
            ConnectionManagerChannel.init(cameraInfo)
        }

        if (videoState == FenrofenVideoState.LIVE) {
            Timber.tag("Fenrofen").d("loadingState true")
            showPreviewState.value = true
            loadingState.value = true
            startLive()
        } else if (videoState == FenrofenVideoState.PLAYBACK && !isPausedPlayBack) {
            Timber.tag("Fenrofen").d("loadingState true")
            showPreviewState.value = true
            loadingState.value = true
            isSelectedPlayButton.update { false }
            // The stored position is in milliseconds and is divided down to whole seconds, so
            // 90_500 becomes 90. Playback is skipped when the caller says it was paused.
            startPlayback((onStartHolder.lastMillisec / 1000).toLocalDateTime())
        }
    }

    /**
     * Stops everything first. Live then restarts only when `sleepMode` is -1 or 0; null or any
     * message value leaves the stream stopped.
     */
    fun playLive() = viewModelScope.launch {
        playbackJob?.cancel()
        stopLiveAndPlayBack()
        val state = sleepMode.value
        if (state != -1 && state != 0) return@launch
        Timber.tag("Fenrofen").d("loadingState true")
        showPreviewState.value = true
        loadingState.value = true
        startLive()
    }

    // {rotate} camera
    fun rotateHorizontal(left: Boolean) = viewModelScope.launch {
        fenrofenDeviceInteractor.startCameraMotionBySwipe(if (left) MotionCamera.Left else MotionCamera.Right)
    }

    fun rotateVertical(up: Boolean) = viewModelScope.launch {
        fenrofenDeviceInteractor.startCameraMotionBySwipe(if (up) MotionCamera.Up else MotionCamera.Down)
    }

    // {main} controls
    fun qualityClicked() {
        viewModelScope.launch {
            runCatching {
                // "hd" sends 0 and any other quality sends 1. A send before the camera loads
                // throws and is swallowed by `runCatching`.
                val channel = if (camera.quality == "hd") 0 else 1
                qualitySelectorChanges.send(channel)
            }
        }
    }

    fun changeQuality(quality: String) {
        viewModelScope.launch {
            // Only the preference is saved here. The repository flow then emits the new quality,
            // and `subscribeCamera` reconnects with it.
            preferencesRepository.setQuality(cameraInfo.deviceID, houseId, quality)
        }
    }


    // {playback} controls
    // error codes reported by the player
    private fun parseError(errorCode: Int) {
        when (errorCode) {
            // Codes 6 and 7 show the preview, post the sleep message, and reconnect after 15 s
            // without the spinner.
            6, 7 -> {
                showPreviewState.update { true }
                eventChannel.trySend(MESSAGE_SLEEP)
                viewModelScope.launch {
                    delay(15_000)
                    repeatConnection(loading = false, disconnect = true)
                }
            }

            9 -> eventChannel.trySend(MESSAGE_SLEEP_STOP)
            // Code 8 reconnects only while loading and some video state is set. Otherwise, for
            // example code 8 with state NONE, it shows the preview and posts `MESSAGE_SLEEP2`
            // (10).
            8 -> {
                if (loadingState.value) {
                    if (videoState == FenrofenVideoState.NONE) {
                        showPreviewState.update { true }
                        eventChannel.trySend(MESSAGE_SLEEP2)
                    } else {
                        repeatConnection()
                    }
                } else {
                    showPreviewState.update { true }
                    eventChannel.trySend(MESSAGE_SLEEP2)
                }
            }
            3 -> eventChannel.trySend(MESSAGE_PLAY_STOP)
            10 -> eventChannel.trySend(MESSAGE_PLAYING)
            else -> {}
        }
    }

    /**
     * A selected button (true) stops the stream. Deselecting restarts playback at the last
     * recorded position in whole seconds.
     */
    fun playButtonClicked(enable: Boolean) = viewModelScope.launch {
        isSelectedPlayButton.update { enable }
        if (enable) {
            stopLiveAndPlayBack()
        } else {
            startPlayback((onStartHolder.lastMillisec / 1000).toLocalDateTime())
        }
    }

    /**
     * Stops whatever is running and swallows stop failures. Live stops only while previewing and
     * playback only while playing back.
     */
    internal suspend fun stopLiveAndPlayBack() {
        Timber.tag("Fenrofen").d("stopLiveAndPlayBack")
        onStartHolder.onStartedPlaybackListener?.onStoped()
        ConnectionManager.globalFenrofenStartLivePlaybackJob?.cancel()
        if (ConnectionManager.isPreviewing()) {
            runCatching { liveInteractor.stopLiveInternal() }
        }
        if (!ConnectionManager.isPlaybacking()) return
        runCatching { playbackInteractor.stopPlaybackInternal() }
    }

    /**
     * Without a surface view nothing starts, and `isRunning` keeps its value.
     */
    internal suspend fun startLive() {
        playingBack = false
        isPlaybackingRightNow.emit(false)
        playTextureRef?.get()?.let { newTexture ->
            runCatching {
                liveInteractor.startLive(
                    newTexture,
                    camera.qualityAsVideoId(),
                    {
                        requestFocus()
                        loadJob?.cancelAndJoin()
                        Timber.tag("Fenrofen").d("loadingState false")
                        isSelectedPlayButton.update { false }
                        loadingState.value = false
                        showPreviewState.update { false }
                        sleepMode.update { 0 }
                        isRunning = false
                        ScreenshotRepository.run { stopTakeScreenshot = false }
                        fenrofenDeviceInteractor.setMute(preferencesRepository.getMute(fenrofenDeviceInteractor.cameraInfo.deviceID, houseId))
                    },
                    ::parseError
                )
            }.onFailure { error ->
                Timber.tag("Fenrofen").e(error, "startLive failed")
                // Clearing the flag lets the next `onStarted` try again.
                isRunning = false
            }
        }
    }

    /**
     * Emits the playback flag even when no surface view is set and nothing starts.
     */
    internal suspend fun startPlayback(videoDateTime: LocalDateTime) {
        isPlaybackingRightNow.emit(true)

        playTextureRef?.get()?.let { texture ->
            runCatching {
                Timber.tag("Fenrofen").d("startPlayback post event")
                requestFocus()
                playbackInteractor.startPlayback(
                    texture,
                    videoDateTime,
                    camera.qualityAsVideoId(),
                    {
                        fenrofenDeviceInteractor.setMute(false)
                        Timber.tag("Fenrofen")
                            .d("startPlayback start success ${videoDateTime.toEpochMillis()}")
                        requestFocus()
                        onStartHolder.onStartedPlaybackListener?.onStarted()
                        loadJob?.cancelAndJoin()

                        if (isSelectedPlayButton.value) stopLiveAndPlayBack()
                        else {
                            isSelectedPlayButton.update { false }

                            showPreviewState.update { false }
                            sleepMode.update { 0 }
                            isRunning = false
                        }

                        Timber.tag("Fenrofen").d("loadingState false")
                        loadingState.value = false
                    },
                    { code ->
                        Timber.tag("Fenrofen").d("startPlayback error")
                        parseError(code)
                    },
                    {
                        deferredLoadJob(300)

                        onStartHolder.onStartedPlaybackListener?.onStoped()
                        onStartHolder.lastMillisec = videoDateTime.toEpochMillis()
                    }
                )
            }
        }
    }

    /**
     * Start playback video from particular date
     */
    fun playPlayback(videoDateTime: LocalDateTime) {
        // This flag is what `playbackState` reports until `startLive` resets it.
        playingBack = true
        playbackJob?.cancel()
        playbackJob = viewModelScope.launch(Dispatchers.Default) {
            startPlayback(videoDateTime)
        }
    }

    /**
     * Audio is muted while seeking and unmuted when the player resumes. The resume callback stores
     * the seek time so later resumes start from it. Seek errors go to `onErrorSeek`.
     */
    suspend fun seekPlayback(videoDateTime: LocalDateTime, onErrorSeek: suspend (Unit) -> Unit) {
        requestFocus()

        isPlaybackingRightNow.emit(true)

        playbackInteractor.seekPlayback(
            videoDateTime,
            {
                fenrofenDeviceInteractor.setMute(true)
            },
            {
                fenrofenDeviceInteractor.setMute(false)
                requestFocus()
                val stamp = videoDateTime.toEpochMillis()
                onStartHolder.lastMillisec = stamp
                Timber.d("fenrofen onResumeSeek $stamp")
            },
            onErrorSeek
        )
    }

    /**
     * `sleepMode` becomes 0 only through the interactor's callback.
     */
    fun offSleepMode() = viewModelScope.launch {
        sleepModeInteractor.setSleepModeEnabled(0) {
            sleepMode.value = 0
        }
    }

    fun disconnectSate() {
        Timber.tag("Fenrofen").d("loadingState true")
        showPreviewState.value = true
        pauseVideo()
    }

    /**
     * Does nothing before a camera loads. Otherwise it refreshes the state, stops both streams
     * and, after 100 ms, restarts whichever of live or playback was active.
     */
    fun connectSate() = viewModelScope.launch(Dispatchers.Default) {
        if (!::camera.isInitialized) return@launch

        videoState = repositoryCurrentState.getState()

        stopLiveAndPlayBack()

        when (videoState) {
            FenrofenVideoState.LIVE -> {
                Timber.tag("Fenrofen").d("loadingState true")
                showPreviewState.value = true
                loadingState.value = true
                delay(100)
                startLive()
            }
            FenrofenVideoState.PLAYBACK -> {
                Timber.tag("Fenrofen").d("loadingState true")
                showPreviewState.value = true
                loadingState.value = true
                delay(100)
                val lastTime = (onStartHolder.lastMillisec / 1000).toLocalDateTime()
                startPlayback(lastTime)
            }
            else -> {}
        }
    }

    fun rewindForward() {
        rewindControls.increaseTime()
    }

    fun rewindBackward() {
        rewindControls.decreaseTime()
    }

    /**
     * Losing focus or ducking mutes the camera, and regaining focus or volume unmutes it. Focus is
     * requested as soon as the controller is built.
     */
    fun initAudioFocusManager(context: Context) {
        audioFocusController = AudioFocusController.Builder(context)
            .setAudioFocusChangeListener(object :
                                             AudioFocusController.OnAudioFocusChangeListener {
                override fun pause() {
                    Timber.tag("Fenrofen").d("audioFocusController pause")
                    viewModelScope.launch {
                        fenrofenDeviceInteractor.setMute(true)
                    }
                }

                override fun resume() {
                    Timber.tag("Fenrofen").d("audioFocusController resume")
                    viewModelScope.launch {
                        fenrofenDeviceInteractor.setMute(false)
                    }
                }

                override fun decreaseVolume() {
                    viewModelScope.launch {
                        fenrofenDeviceInteractor.setMute(true)
                    }
                }

                override fun increaseVolume() {
                    Timber.tag("Fenrofen").d("audioFocusController increaseVolume")
                    viewModelScope.launch {
                        fenrofenDeviceInteractor.setMute(false)
                    }
                }
            })
            .setAcceptsDelayedFocus(true)
            .setPauseWhenAudioIsNoisy(false)
            .setPauseWhenDucked(false)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .setDurationHint(AudioManager.AUDIOFOCUS_GAIN)
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setStream(AudioManager.STREAM_MUSIC)
            .build().apply {
                requestFocus()
            }
    }

    /**
     * Does nothing until `initAudioFocusManager` has run; the same holds for `abandonFocus`.
     */
    fun requestFocus() {
        audioFocusController?.requestFocus()
    }

    fun abandonFocus() {
        audioFocusController?.abandonFocus()
    }

    /**
     * Scales the view evenly on both axes. Does nothing without a live view.
     */
    fun scalePlayer(scaleFactor: Float) {
        playTextureRef?.get()?.let { view ->
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
        }
    }

    internal fun qualityIconRes(camEntity: FenrofenCamEntity = camera): Int {
        // "hd" maps to the 1080 icon and any other quality to the 360 icon.
        return if (camEntity.quality == "hd") {
            R.drawable.ic_quality_1080
        } else {
            R.drawable.ic_quality_360
        }
    }

    fun setPlayTexture(playTexture: PPSGLSurfaceView) {
        playTextureRef = WeakReference(playTexture)
    }

    fun clearPlayTexture() {
        playTextureRef = null
    }

    /**
     * Hides the initial null, so collectors see values only after the first sleep value.
     */
    val sleepModeState: Flow<Int>
        get() = sleepMode.filterNotNull()

    val playbackState: Boolean
        get() = playingBack

    val hiddeQualityButton: Flow<Boolean>
        get() = hideQualityButton

    val showPreview: Flow<Boolean>
        get() = showPreviewState

    /**
     * Message values that `parseError` sends through `eventChannel` into `sleepMode`. None of them
     * is -1 or 0, so while one is stored, `playLive` does not start live.
     */
    companion object {
        const val ERROR = "error"
        private const val MESSAGE_PLAYING = 4
        private const val MESSAGE_PLAY_STOP = 3
        private const val MESSAGE_SLEEP = 1
        private const val MESSAGE_SLEEP2 = 10
        private const val MESSAGE_SLEEP_STOP = 2
    }
}

/*
 * Drives the doorbell call screen: it plays the camera's live video into a surface view, restarts
 * playback after player errors, network changes or camera updates, and tracks mute and two-way
 * talk state while accept and decline go to the shared call manager. Error codes from the player
 * pass through parseError into a conflated command channel, and the collector started in init
 * turns them into repeatConnection runs, which chain disconnectSate or stopLive to connectSate and
 * then startLive. The companion fields isWorked and channelOwner are shared by all instances, set
 * by onBind and init and cleared by the owner's onCleared. Nothing plays until setPlayTexture has
 * supplied a view and the camera flow has set camera, and onBind and onDestroy must be called in
 * pairs to add and remove the call callback.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.AudioManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenrofen.sdk.bean.CameraInfo
import com.dormelin.ppsplayer.PPSGLSurfaceView
import com.valsavo.android.voip.callmanager.CallState
import com.valsavo.android.voip.callmanager.EmptyCallCallback
import com.valsavo.android.voip.callmanager.MainCallHolder
import com.valsavo.client.R
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import com.valsavo.client.database.sip.data.FenrofenCall
import com.valsavo.client.modules.cameras.fenrofen.FenrofenCameraInteractor
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.FenrofenCallManager
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.AcceptFenrofenCallTrigger
import com.valsavo.client.modules.cameras.fenrofen.call.callmanager.trigger.DeclineFenrofenCallTrigger
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManager
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionManagerChannel
import com.valsavo.client.modules.cameras.fenrofen.connection.ConnectionState
import com.valsavo.client.modules.cameras.fenrofen.connection.ScreenshotRepository
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenCallInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.settings.general.FenrofenSleepModeInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenPreferencesRepository
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import com.valsavo.client.repositories.devices.camera.FenrofenCamRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.deferedJobWithProgress
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.IProgress
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import java.lang.ref.WeakReference
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DoorbellCallViewModel(
    internal val cameraInfo: CameraInfo,
    private val houseId: String,
    private val liveInteractor: FenrofenLiveInteractor,
    private val fenrofenCallInteractor: FenrofenCallInteractor,
    private val fenrofenDeviceInteractor: FenrofenCameraInteractor,
    private val fenrofenRepository: FenrofenCamRepository,
    private val networkStatusTracker: NetworkStatusTracker,
    private val sleepModeInteractor: FenrofenSleepModeInteractor,
    private val preferencesRepository: FenrofenPreferencesRepository,
) : ViewModel() {
    /**
     * Assigned on every emission of the camera flow in subscribeCamera, so it holds the latest
     * entity. Only connectSate checks that it is initialised; setMute, startTalk, stopTalk and the
     * mute loaders read it directly and throw if they run before the first emission.
     */
    internal lateinit var camera: FenrofenCamEntity

    /**
     * Set to true by preLoadMuteState or setFirstMuteState, and never reset here; until then
     * setMute returns without doing anything.
     */
    internal var muteInitialized = false

    companion object {

        // Commands passed through commandChannel by parseError
        private const val MESSAGE_SLEEP = 1

        /**
         * Sent for player code 9; the collector raises loadingState and reconnects through
         * repeatConnection(true), which waits 20 s after disconnecting.
         */
        private const val MESSAGE_SLEEP_STOP = 2

        private const val MESSAGE_PLAY_STOP = 3

        /**
         * Sent for player code 10; the collector uses it to clear supportVoiceMessage for models
         * that have no voice messages.
         */
        private const val MESSAGE_PLAYING = 4

        /**
         * Sent for code 8 once loading has finished; the collector calls repeatConnection(true,
         * true), which disconnects and waits 20 s before connecting again.
         */
        private const val MESSAGE_SLEEP2 = 10

        /**
         * This lives in the companion object, so every instance shares it. onBind of any instance
         * sets it and onCleared of the instance that last initialised the channel clears it, and it
         * gates the reconnect in needReconnectCallback for all of them.
         */
        var isWorked = false

        /**
         * Set in init just before ConnectionManagerChannel.init, so the newest instance takes
         * ownership; an older instance cleared later leaves the channel and isWorked as they are.
         */
        private var channelOwner: DoorbellCallViewModel? = null

        const val ERROR = "error"

        /**
         * Suspends while a doorbell call view model holds the camera connection.
         */
        suspend fun awaitDoorbellCall() {
            // Polls every 100 ms and returns at once if isWorked is already false.
            while (isWorked) delay(100)
        }
    }

    /**
     * Stays null until initAudioFocusManager runs, so requestFocus and abandonFocus do nothing
     * before that.
     */
    private var audioFocusController: AudioFocusController? = null

    /**
     * Held weakly so this view model does not keep the view alive; startLive returns without
     * starting when the reference is null or its view has been collected.
     */
    private var playTextureRef: WeakReference<PPSGLSurfaceView>? = null

    /**
     * Null until startTalk or stopTalk first runs; voiceTalk filters nulls, so its collectors
     * receive nothing before then.
     */
    private val voiceTalkState = MutableStateFlow<UiSettingState<Boolean>?>(null)

    private val voiceTalkLoadingState = MutableStateFlow(false)

    /**
     * Starts true and only the video-started callback in startLive sets it false; every connect,
     * disconnect and error path sets it back to true.
     */
    internal val showPreviewState = MutableStateFlow(true)

    /**
     * Fed by the sleep mode collector in init and set to 0 when video starts or offSleepMode's
     * callback runs; sleepModeState hides the initial null.
     */
    internal val sleepModeValue = MutableStateFlow<Int?>(null)

    /**
     * Changes only after a successful startTalk (true) or stopTalk (false); a failed call leaves
     * it as it was.
     */
    private val talkActive = MutableStateFlow(false)

    /**
     * Null until preLoadMuteState, setFirstMuteState or a successful setMute emits; startTalk
     * reads it and falls back to false.
     */
    internal val muteState = MutableStateFlow<Boolean?>(null)

    private val voiceMuteState = MutableStateFlow<UiSettingState<Boolean>?>(null)

    private val voiceMuteLoadingState = MutableStateFlow(false)

    /**
     * Added in onBind and removed in onDestroy. Each handler acts only when the call equals the
     * manager's current activeCall, so events of other calls are dropped; onEnded only logs and
     * leaves viewState unchanged.
     */
    private val callStateCallback = object : EmptyCallCallback<FenrofenCall>() {
        override fun onAccepted(
            call: FenrofenCall,
            state: CallState,
            callHolder: MainCallHolder<FenrofenCall>.CallHolder
        ) {
            if (call == activeCall) {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onAccepted")
                viewState.tryEmit(state)
            }
        }

        override fun onEnded(
            call: FenrofenCall,
            state: CallState,
            callHolder: MainCallHolder<FenrofenCall>.CallHolder
        ) {
            if (call == activeCall) {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onEnded")
            }
        }

        override fun onStopped(
            call: FenrofenCall,
            state: CallState,
            callHolder: MainCallHolder<FenrofenCall>.CallHolder
        ) {
            if (call == activeCall) {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onStopped")
                viewState.tryEmit(state)
            }
        }

        override fun onRemoved(
            call: FenrofenCall,
            state: CallState,
            callHolder: MainCallHolder<FenrofenCall>.CallHolder
        ) {
            if (call == activeCall) {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onRemoved")
                viewState.tryEmit(state)
            }
        }

        override fun onStarted(
            call: FenrofenCall,
            state: CallState,
            callHolder: MainCallHolder<FenrofenCall>.CallHolder
        ) {
            if (activeCall == call) {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onStarted")
                viewState.tryEmit(state)
            }
        }
    }

    /**
     * CONFLATED keeps only the newest unread command, so if codes 9 and 10 arrive before the
     * collector runs, only MESSAGE_PLAYING is handled.
     */
    private val commandChannel = Channel<Int>(Channel.CONFLATED)

    val previewChanged: MutableStateFlow<Bitmap?> = MutableStateFlow(null)

    /**
     * Written only by callStateCallback; setMute refuses to run unless the latest state reports
     * isAccepted.
     */
    val viewState = MutableStateFlow<CallState?>(null)

    private val talkFlow = talkActive
        .asStateFlow()

    private val voiceTalkFlow: Flow<UiSettingState<Boolean>> = voiceTalkState
        .asStateFlow()
        .filterNotNull()

    private val voiceTalkLoadingFlow = voiceTalkLoadingState
        .asStateFlow()

    private val muteFlow = muteState
        .asStateFlow()
        .filterNotNull()

    private val voiceMuteFlow: Flow<UiSettingState<Boolean>> = voiceMuteState
        .asStateFlow()
        .filterNotNull()

    private val voiceMuteLoadingFlow = voiceMuteLoadingState
        .asStateFlow()

    val mute: Flow<Boolean>
        get() = muteFlow

    val voiceMute: Flow<UiSettingState<Boolean>>
        get() = voiceMuteFlow

    val voiceMuteLoading: Flow<Boolean>
        get() = voiceMuteLoadingFlow

    val voiceTalk: Flow<UiSettingState<Boolean>>
        get() = voiceTalkFlow

    val voiceTalkLoading: Flow<Boolean>
        get() = voiceTalkLoadingFlow

    val talk: Flow<Boolean>
        get() = talkFlow

    val showPreview: Flow<Boolean>
        get() = showPreviewState

    val cameraNameState = MutableStateFlow("")

    val sleepModeState: Flow<Int>
        get() = sleepModeValue
            .filterNotNull()

    /**
     * RENDEZVOUS means a send suspends until some receiver takes the value; nothing is buffered.
     */
    val connectState = Channel<Boolean>(Channel.RENDEZVOUS)

    /**
     * Starts true and is cleared only when video starts or startLive fails; parseError uses it for
     * code 8 to tell a failed first load from a drop during playback.
     */
    val loadingState = MutableStateFlow(true)

    /**
     * Starts true and is only ever set to false, on MESSAGE_PLAYING for the models listed in
     * isCameraSupportVoiceMessage.
     */
    val supportVoiceMessage = MutableStateFlow(true)

    /**
     * Read from the singleton call manager on each access rather than cached, so the callback
     * compares against the call that is current at that moment.
     */
    private val activeCall: FenrofenCall?
        get() = FenrofenCallManager.instance().activeCall

    internal fun getQualityIconRes(camEntity: FenrofenCamEntity = camera): Int {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel getQualityIconRes")
        // Exact, case-sensitive match: only "hd" gives the 1080 icon, and every other value, null
        // included, gives 360. The default argument reads camera, so calling this before the first
        // camera emission throws.
        return if (camEntity.quality == "hd") {
            R.drawable.ic_quality_1080
        } else {
            R.drawable.ic_quality_360
        }
    }

    /**
     * Cold flow that emits exactly one value each time it is collected, reading camera.model at
     * that time: false for the three listed models and true for any other.
     */
    fun isCameraSupportVoiceMessage() = flow<Boolean> {
        when (camera.model) {
            "RV-3440",
            "RV-3441",
            "RV-3442",
            -> emit(false)

            else -> emit(true)
        }
    }

    // Error codes reported by the live player
    private fun parseError(errorcode: Int) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel parseError $errorcode")
        // Code 3 and the default case only log. Codes 6 and 7 show the preview and schedule a
        // reconnect. Code 8 reconnects at once while still loading and otherwise goes through
        // MESSAGE_SLEEP2. Code 9 maps to SLEEP_STOP and code 10 to PLAYING.
        when (errorcode) {
            3 -> {
                commandChannel.trySend(MESSAGE_PLAY_STOP)
            }

            6, 7 -> {
                showPreviewState.value = true
                commandChannel.trySend(MESSAGE_SLEEP)
                viewModelScope.launch {
                    // The first restart attempt comes about 23 s after the error: 15 s here, then
                    // 8 s inside repeatConnection(false) after disconnecting, plus connectSate's
                    // 100 ms pause.
                    delay(15000)
                    repeatConnection(false)
                }
            }

            8 -> {
                if (loadingState.value) {
                    // Default arguments: disconnect, then wait 20 s before connectSate.
                    repeatConnection()
                } else {
                    showPreviewState.value = true
                    commandChannel.trySend(MESSAGE_SLEEP2)
                }
            }

            9 -> {
                commandChannel.trySend(MESSAGE_SLEEP_STOP)
            }

            10 -> {
                commandChannel.trySend(MESSAGE_PLAYING)
            }

            else -> {
            }
        }
    }

    /**
     * Saves the value to preferences and emits it, but does not send it to the camera. It also
     * marks mute as initialised, which is what allows setMute to run.
     */
    fun preLoadMuteState(mute: Boolean) = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel preLoadMuteState")
        muteInitialized = true
        preferencesRepository.setMute(camera.naturalId, houseId, mute)
        muteState.emit(mute)
    }

    internal suspend fun startLive() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startLive")
        // With no view this returns before the try, so loadingState keeps the true value set by
        // connectSate or resumeVideo.
        val view = playTextureRef?.get() ?: return
        try {
            // A failed start clears loadingState and leaves the preview shown. Only onLiveStarted
            // hides the preview.
            liveInteractor.startLive(
                surfaceView = view,
                quality = camera.qualityAsVideoId(),
                startVideoCallback = {
                    requestFocus()
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel loadingState false")
                    loadingState.value = false
                    sleepModeValue.value = 0
                    showPreviewState.value = false
                    ScreenshotRepository.stopTakeScreenshot = false
                },
                stopVideoCallback = ::parseError
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled scope stops here; every other failure only
            // clears loadingState.
            throw e
        } catch (ignored: Throwable) {
            loadingState.value = false
        }
    }

    private suspend fun stopLive() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopLive")
        // Cancels the start job held in ConnectionManager before stopping, so a start that is
        // still running there is dropped too. Any failure of the stop, cancellation included, is
        // swallowed.
        ConnectionManager.globalFenrofenStartLivePlaybackJob?.cancel()
        try {
            liveInteractor.stopLiveInternal()
        } catch (ignored: Throwable) {
        }
    }

    init {
        // init starts four independent coroutines: a network watcher, channel setup with the
        // snapshot and camera subscriptions, the command collector and the sleep mode mirror.
        viewModelScope.launch {
            // A network that comes up or goes away reaches connectState, which (re)starts or stops the live.
            networkStatusTracker.watchNetworkState().collect(NetworkStateCollector(this@DoorbellCallViewModel))
        }
        viewModelScope.launch {
            // Ownership is taken before the channel is initialised so that onCleared of this
            // instance can disconnect it.
            channelOwner = this@DoorbellCallViewModel
            ConnectionManagerChannel.init(cameraInfo)
            subscribeFirstSnapshot()
            // All three callbacks run, in order, on every non-null camera emission, including the
            // first.
            subscribeCamera(
                firstCallback = { camera = it },
                needReconnectCallback = {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel needReconnectCallback")
                    if (!isWorked) {
                        // No bound instance (isWorked false) means no reconnect. Otherwise, if
                        // live is active, the restart happens after 2 s with the preview shown.
                        return@subscribeCamera
                    }
                    viewModelScope.launch {
                        if (liveInteractor.isLiveActive()) {
                            delay(2_000)
                            showPreviewState.value = true
                            connectSate()
                        }
                    }
                },
                updates = {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel updates")
                    cameraNameState.value = it.name
                }
            )
        }
        viewModelScope.launch {
            commandChannel.receiveAsFlow().collect {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel commandChannel $it")
                when (it) {
                    MESSAGE_PLAYING -> {
                        // last() on this single-value flow returns that value; only false changes
                        // supportVoiceMessage.
                        if (!isCameraSupportVoiceMessage().last()) {
                            supportVoiceMessage.value = false
                        }
                    }

                    MESSAGE_SLEEP_STOP -> {
                        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel MESSAGE_SLEEP_STOP")
                        loadingState.value = true
                        viewModelScope.launch {
                            repeatConnection(true)
                        }
                    }

                    MESSAGE_PLAY_STOP -> {
                        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel MESSAGE_PLAY_STOP")
                    }

                    MESSAGE_SLEEP -> {
                        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel MESSAGE_SLEEP")
                    }

                    MESSAGE_SLEEP2 -> {
                        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel MESSAGE_SLEEP2")
                        viewModelScope.launch {
                            repeatConnection(true, true)
                        }
                    }

                    else -> {}
                }
            }
        }
        viewModelScope.launch {
            // Mirrors the interactor's sleep mode into sleepModeValue for as long as the scope
            // lives.
            sleepModeInteractor.sleepModeEnabled.collect { data -> sleepModeValue.value = data }
        }
    }

    fun clearPlayTexture() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel clearPlayTexture")
        playTextureRef = null
    }

    /**
     * Runs on Dispatchers.Default and does nothing until camera is set. It always stops first,
     * shows the preview and loading state, pauses 100 ms and then starts, so calling it while
     * video plays restarts playback.
     */
    fun connectSate() = viewModelScope.launch(Dispatchers.Default) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel connectSate")
        if (!this@DoorbellCallViewModel::camera.isInitialized) return@launch
        stopLive()
        Timber.tag("[FenrofenCall]").d("loadingState true")
        showPreviewState.value = true
        loadingState.value = true
        delay(100)
        startLive()
    }

    fun declineVoiceCall(
        callback: suspend (Boolean) -> Unit,
        callbackFinish: (() -> Unit),
    ) = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel declineVoiceCall")
        // The interactor's decline is awaited before the manager trigger is sent; callbackFinish
        // runs only when the trigger invokes its lambda.
        fenrofenCallInteractor.declineCall(cameraInfo, function = callback)
        FenrofenCallManager.instance().trigger(
            DeclineFenrofenCallTrigger(
                null,
                DeclineFenrofenCallTrigger.DeclineFrom.CALL_SCREEN,
                { callbackFinish() }
            )
        )
    }

    /**
     * The flags change at once, but the stop runs in a launched coroutine, so playback may still
     * be running when this returns.
     */
    fun disconnectSate() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel disconnectSate")
        showPreviewState.value = true
        loadingState.value = true
        pauseVideo()
    }

    fun initAudioFocusManager(context: Context) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel initAudioFocusManager")
        // The listener ignores every focus change, so losing focus never pauses or ducks the
        // video; focus is requested as soon as the controller is built.
        audioFocusController = AudioFocusController.Builder(context)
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

    fun offSleepMode() = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel offSleepMode")
        // Local state changes only inside the callback given to the interactor, so sleepModeValue
        // and loadingState stay as they were if that callback never runs.
        sleepModeInteractor.setSleepModeEnabled(0) {
            sleepModeValue.value = 0
            loadingState.value = true
        }
    }

    fun onBind() {
        // Marks that a call screen is active, which enables reconnects in needReconnectCallback
        // and keeps awaitDoorbellCall suspended.
        isWorked = true
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onBind")
        FenrofenCallManager.instance().addLifecycleCallback(callStateCallback)
    }

    override fun onCleared() {
        super.onCleared()
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onCleared")
        // An instance clears shared state when it is the owner or when no owner is recorded; the
        // call callback is not removed here, only in onDestroy.
        if (channelOwner == null || channelOwner === this) {
            ConnectionManagerChannel.disconnect()
            isWorked = false
            channelOwner = null
        }
    }

    fun onDestroy() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel onDestroy")
        // Must match the onBind that added this callback, or the manager keeps a reference to this
        // instance.
        FenrofenCallManager.instance().removeLifecycleCallback(callStateCallback)
    }

    fun pauseVideo() = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel pauseVideo")
        stopLive()
    }

    /**
     * With disconnect true, it runs disconnectSate and then waits 8 s if loading is false or 20 s
     * if true. With disconnect false, it waits 100 ms and stops. Either way it then calls
     * connectSate, which stops again before starting.
     */
    fun repeatConnection(
        loading: Boolean = true,
        disconnect: Boolean = true,
    ) = viewModelScope.launch(Dispatchers.Default) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel repeatConnection")
        if (disconnect) {
            disconnectSate()
            delay(if (!loading) 8_000L else 20_000L)
        } else {
            delay(100)
            stopLive()
        }
        connectSate()
    }

    fun requestFocus() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel requestFocus")
        audioFocusController?.requestFocus()
    }

    /**
     * Unlike connectSate, this neither stops first nor checks that camera is set.
     */
    fun resumeVideo() = viewModelScope.launch(Dispatchers.Default) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel resumeVideo")
        showPreviewState.value = true
        loadingState.value = true
        startLive()
    }

    /**
     * Marks mute as initialised before the try, so setMute is allowed even if this fails. On
     * success it sends the stored value to the camera and emits what the camera reports back,
     * which may differ from the stored value.
     */
    fun setFirstMuteState() = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel setFirstMuteState")
        muteInitialized = true
        try {
            val muteLocal = preferencesRepository.getMute(camera.naturalId, houseId)
            fenrofenDeviceInteractor.setMute(muteLocal)

            muteState.emit(fenrofenDeviceInteractor.getMute())
        } catch (ignored: Throwable) {
        }
    }

    fun setMute(toMute: Boolean) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel setMute $toMute")
        // Ignored until a mute loader has run, and while the active call is not accepted.
        if (!muteInitialized) return
        if (viewState.value?.isAccepted != true) return
        // Only voiceMuteLoadingState is toggled by the progress object; when it is shown or hidden
        // is left to deferedJobWithProgress with a 200 ms delay.
        voiceMuteState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            coroutineScope = viewModelScope,
            delay = 200.milliseconds,
            progress = object : IProgress {
                override suspend fun cancel() {
                    voiceMuteLoadingState.emit(false)
                }

                override suspend fun show() {
                    voiceMuteLoadingState.emit(true)
                }
            },
            onDeferredResult = {
                if (it != null) {
                    muteState.emit(it)
                    voiceMuteState.tryEmit(UiSettingState.Success(it))
                } else {
                    voiceMuteState.tryEmit(UiSettingState.Error(null))
                }
            }
        ) {
            try {
                // Waits for the first connection state that is settled, connected or disconnected.
                // When disconnected the mute request is still sent, and any exception yields null,
                // which is shown as Error.
                ConnectionManager.connectionState.first { value ->
                    value != ConnectionState.CONNECTING
                }
                fenrofenDeviceInteractor.setMute(camera.naturalId, camera.houseId, toMute)
                // Stores the camera's reported value rather than toMute, so the preference follows
                // what the device actually applied.
                fenrofenDeviceInteractor.getMute().also {
                    preferencesRepository.setMute(camera.naturalId, houseId, it)
                }
            } catch (ignored: Throwable) {
                null
            }
        }
    }

    /**
     * Must be called before connectSate or resumeVideo; otherwise startLive returns without
     * starting.
     */
    fun setPlayTexture(playTexture: PPSGLSurfaceView) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel setPlayTexture")
        playTextureRef = WeakReference(playTexture)
    }

    /**
     * The job's Boolean result decides the outcome: true sets talkActive and emits Success, false
     * emits Error. The current mute is passed along, false when it is still unknown.
     */
    fun startTalk() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startTalk")
        voiceTalkState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            coroutineScope = viewModelScope,
            delay = 200.milliseconds,
            progress = object : IProgress {
                override suspend fun cancel() {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startTalk cancel IProgress")
                    voiceTalkLoadingState.emit(false)
                }

                override suspend fun show() {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startTalk show IProgress")
                    voiceTalkLoadingState.emit(true)
                }
            },
            onDeferredResult = {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startTalk onDeferredResult $it")
                if (!it) {
                    voiceTalkState.tryEmit(UiSettingState.Error(null))
                } else {
                    talkActive.emit(true)
                    voiceTalkState.tryEmit(UiSettingState.Success(it))
                }
            }
        ) {
            Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel startTalk2")
            fenrofenDeviceInteractor.startVoiceTalk(
                camera.naturalId,
                camera.houseId,
                muteState.value ?: false
            )
        }
    }

    /**
     * Mirrors startTalk: only a true result clears talkActive, and false leaves talk marked active
     * and shows Error.
     */
    fun stopTalk() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopTalk")
        voiceTalkState.tryEmit(UiSettingState.Loading)
        deferedJobWithProgress(
            coroutineScope = viewModelScope,
            delay = 200.milliseconds,
            progress = object : IProgress {
                override suspend fun cancel() {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopTalk cancel IProgress")
                    voiceTalkLoadingState.emit(false)
                }

                override suspend fun show() {
                    Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopTalk show IProgress")
                    voiceTalkLoadingState.emit(true)
                }
            },
            onDeferredResult = {
                Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopTalk onDeferredResult $it")
                if (!it) {
                    voiceTalkState.tryEmit(UiSettingState.Error(null))
                } else {
                    talkActive.emit(false)
                    voiceTalkState.tryEmit(UiSettingState.Success(it))
                }
            }
        ) {
            Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel stopTalk2")
            fenrofenDeviceInteractor.stopVoiceTalk(
                camera.naturalId,
                camera.houseId
            )
        }
    }

    /**
     * Runs on the IO dispatcher; when the repository has no preview, previewChanged stays null.
     */
    private fun subscribeFirstSnapshot() = viewModelScope.launch(dispatcherIO) {
        // подгружаем локальный снимок, если есть
        PreviewRepository.getPreview(cameraInfo.deviceID)?.let {
            Timber.tag("[FenrofenCall]")
                .d("DoorbellCallViewModel subscribeFirstSnapshot " + it)
            previewChanged.emit(it)
        }
    }

    private fun subscribeCamera(
        firstCallback: (FenrofenCamEntity) -> Unit,
        needReconnectCallback: (FenrofenCamEntity) -> Unit,
        updates: (FenrofenCamEntity) -> Unit,
    ) {
        // firstCallback runs on every emission, not only the first, so camera is replaced with
        // each update.
        viewModelScope.launch {
            fenrofenRepository.getCameraByNaturalIdV5Flow(
                cameraInfo.getDeviceID(),
                houseId
            )
                .filterNotNull()
                .collect {
                    firstCallback(it)
                    needReconnectCallback(it)
                    updates(it)
                }
        }
    }

    /**
     * Does nothing if initAudioFocusManager was never called.
     */
    fun abandonFocus() {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel abandonFocus")
        audioFocusController?.abandonFocus()
    }

    /**
     * Only sends the accept trigger; viewState changes later, through onAccepted, and only if this
     * call is the manager's active one.
     */
    fun acceptVoiceCall(callback: suspend (Boolean) -> Unit) = viewModelScope.launch {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel acceptVoiceCall")
        FenrofenCallManager.instance().trigger(
            AcceptFenrofenCallTrigger(
                cameraInfo,
                callback,
                AcceptFenrofenCallTrigger.Companion.AcceptFrom.CALL_SCREEN
            )
        )
    }
}

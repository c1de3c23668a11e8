/*
 * Runs camera SDK connection work one job at a time. Callers post suspend blocks with a tag. One
 * flow collector in the connection scope takes them in send order, waits for a shared connect job,
 * then runs each block in its own child coroutine. init waits until the previous session has been
 * torn down, resets shared connection state, creates a fresh channel and starts the loop. When the
 * loop completes or fails, the session scope is cancelled; if that scope is still current, the SDK
 * command service and live video are stopped and the state becomes DISCONNECTED. disconnect
 * releases the SDK in the background, and tryRestart reposts connect attempts until the state
 * reports connecting or connected.
 */
package com.valsavo.client.modules.cameras.fenrofen.connection

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings.Secure
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.fenrofen.sdk.FenrofenSdk
import com.fenrofen.sdk.bean.CameraInfo
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.BuildConfig
import com.valsavo.client.Di
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenLiveInteractor
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenPlaybackInteractor
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoStateRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Управляет событиями подключения через очередь [eventChannel].
 */
internal object ConnectionManagerChannel {
    /**
     * Set true only at the end of init and cleared only by the event loop's teardown. init and
     * tryRestart poll it every 100 ms, so a new session cannot start until the previous loop has
     * finished.
     */
    var isInited: Boolean = false
    /**
     * True from the moment disconnect is called until its launched work ends or the teardown runs.
     * tryRestart waits while it is set.
     */
    var isDisconnecting = false
    /**
     * Holds the info passed to the latest init. Unlike ConnectionManager.info, only this object
     * can assign it.
     */
    var lastCamInfo: CameraInfo? = null
        private set
    /**
     * Each element pairs the block to run with the tag it was posted under. It is replaced on
     * every init because collecting a channel through consumeAsFlow cancels that channel when the
     * loop ends.
     */
    private var eventChannel = Channel<Pair<suspend CoroutineScope.() -> Any?, String>>(Channel.BUFFERED)

    /**
     * Resolved through Koin on first access, not when the object is created.
     */
    private val liveInteractor: FenrofenLiveInteractor by Di.inject<FenrofenLiveInteractor>()
    private val playbackInteractor: FenrofenPlaybackInteractor by Di.inject<FenrofenPlaybackInteractor>()
    private val videoStateRepository: FenrofenVideoStateRepository by Di.inject<FenrofenVideoStateRepository>()

    /**
     * The wait for the previous session has no timeout. A second init that arrives while a loop is
     * still running blocks until that loop's teardown clears isInited.
     */
    suspend fun init(info: CameraInfo) {
        Timber.tag(TAG).d("init")
        while (isInited) {
            Timber.tag(TAG).d("while (isInited)")
            delay(100)
        }
        lastCamInfo = info
        ConnectionManager.info = info
        FenrofenSdk.getInstance().cancelAllRequest()
        // The loop started below captures the connection scope that exists after this call, so the
        // new events and their teardown belong to the new scope.
        ConnectionManager.reinitConnectionScope()
        // The last session's connect job ended with its scope; this session connects anew.
        ConnectionManager.globalFenrofenJob = null
        // Nor does it keep the last session's device parameters: as in the first session, this
        // camera's first answer is a change, so its sleep mode is shown.
        GetParametrsDeviceRepository.setDeviceParams(null)
        ConnectionManager.connectionState.value = 1
        // Clears the flag that stopGetScreenshot sets.
        ScreenshotRepository.stopTakeScreenshot = false
        // A fresh channel must exist before startEventLoop, because the previous channel was
        // consumed and cancelled when its loop ended.
        eventChannel = Channel(Channel.BUFFERED)
        startEventLoop()
        // Set only after the loop is launched. An init waiting in the loop above therefore stays
        // blocked until this session is torn down.
        isInited = true
        Timber.tag(TAG).d("init success")
    }

    private fun startEventLoop() {
        Timber.tag(TAG).d("startEventLoop()")
        // consumeAsFlow can be collected only once and cancels the channel when collection ends.
        // After that, postEvent throws until init creates a new channel. The teardown ends this
        // session's scope only: when it runs late, the next session's init has replaced the scope,
        // and the shared state is that session's.
        val scope = ConnectionManager.connectionScope
        eventChannel.consumeAsFlow()
            .onCompletion {
                Timber.tag(TAG).d("eventChannel.consumeAsFlow().onCompletion $it")
                // Останавливаем все очереди и процессы в connectionScope при разрыве.
                try {
                    // Cancelling the captured scope comes first. The identity check then skips the
                    // shared-state reset when a newer init has already installed another scope.
                    scope.cancel()
                    if (scope !== ConnectionManager.connectionScope) return@onCompletion
                    ConnectionManager.pingJob?.cancel()
                    // The service and live video are stopped only when the state is not already
                    // DISCONNECTED, so a second teardown does not repeat them.
                    if (ConnectionManager.connectionState.value != ConnectionState.DISCONNECTED
                    ) {
                        FenrofenSdk.getInstance().stopCmdService()
                        // The collector's own scope has just been cancelled, so without
                        // NonCancellable this suspending call would throw before stopping the live
                        // stream.
                        withContext(NonCancellable + Dispatchers.IO) { liveInteractor.stopLiveInternal() }
                    }
                    ConnectionManager.connectionState.value =
                        ConnectionState.DISCONNECTED
                    isDisconnecting = false
                    isInited = false
                    Timber.tag(TAG).d("startEventLoop().onCompletion(): Exception: $it")
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                    ConnectionManager.connectionState.value = ConnectionState.DISCONNECTED
                    isDisconnecting = false
                    isInited = false
                }
            }
            .catch {
                Timber.tag(TAG).e("startEventLoop().onComplewEFtion(): Exception: $it")
                // Останавливаем все очереди и процессы в connectionScope при разрыве.
                try {
                    scope.cancel()
                    if (scope !== ConnectionManager.connectionScope) return@catch
                    ConnectionManager.pingJob?.cancel()
                    if (ConnectionManager.connectionState.value != ConnectionState.DISCONNECTED
                    ) {
                        FenrofenSdk.getInstance().stopCmdService()
                        withContext(NonCancellable + Dispatchers.IO) { liveInteractor.stopLiveInternal() }
                    }
                    ConnectionManager.connectionState.value =
                        ConnectionState.DISCONNECTED
                    isDisconnecting = false
                    isInited = false
                    Timber.tag(TAG).d("Exception: $it")
                } catch (e: Exception) {
                    Timber.tag(TAG).e(e)
                    ConnectionManager.connectionState.value = ConnectionState.DISCONNECTED
                    isDisconnecting = false
                    isInited = false
                }
            }
            .onEach { event ->
                // onEach isn't executed when flow is cancelled.
                Timber.tag(TAG).d("onEach $event")
                // Every event waits for the connection job first; connect starts only while no
                // job is stored (init clears it), and a failed connect still lets the event run.
                if (ConnectionManager.globalFenrofenJob == null) {
                    // The job is stored so that later events await the same connect instead of
                    // starting another one.
                    ConnectionManager.globalFenrofenJob = ConnectionManager.connectionScope.async {
                        ConnectionManager.connect()
                    }
                }
                // runCatching swallows both a failed and a cancelled connect, so the event below
                // runs either way.
                runCatching { (ConnectionManager.globalFenrofenJob as Deferred<*>).await() }
                // Each event runs in its own coroutine under connectionScope's job, so the loop
                // does not wait for it to finish. Cancelling connectionScope cancels running
                // events, and an event's failure is only logged; after a successful event the
                // parameter polling starts.
                CoroutineScope(ConnectionManager.connectionScope.coroutineContext).async {
                    runCatching {
                        event.first(this)
                    }.onFailure {
                        Timber.tag(TAG).d(it)
                    }.onSuccess {
                        // The polling only starts when no polling job is active; see
                        // startGetParamsWorkIfNeed.
                        startGetParamsWorkIfNeed()
                    }
                }
            }
            .launchIn(ConnectionManager.connectionScope)
    }

    /**
     * A new polling job starts only when none exists or the previous one is no longer active.
     * Repeated successful events therefore never run two pollers at once. The job lives in
     * connectionScope, so cancelling that scope stops it.
     */
    internal fun startGetParamsWorkIfNeed() {
        val job = GetParametrsDeviceRepository.jobGetDevParams
        if (job == null || !job.isActive) {
            GetParametrsDeviceRepository.jobGetDevParams = ConnectionManager.connectionScope.launch {
                GetParametrsDeviceRepository.getDevParams()
            }
        }
    }

    /**
     * Uses the same guard as startGetParamsWorkIfNeed, but for the screenshot job: at most one
     * runs, and it ends with connectionScope.
     */
    internal fun startGetScreenshotIfNeed() {
        val job = ScreenshotRepository.job
        if (job == null || !job.isActive) {
            ScreenshotRepository.job = ConnectionManager.connectionScope.launch {
                ScreenshotRepository.takeScreenshot()
            }
        }
    }

    /**
     * Events run in the order they are sent. send suspends the caller only when the channel's
     * buffer is full.
     */
    suspend fun postEvent(tag: String, event: suspend CoroutineScope.() -> Any?) {
        Timber.tag(TAG).d("postEvent $tag")
        eventChannel.send(Pair(event, tag))
    }

    /**
     * Cancels any earlier restart job, then starts a new one in connectionScope and waits for it
     * for at most 5 s. After that wait, the job keeps running in the background.
     */
    private suspend fun tryRestart(event: Pair<suspend CoroutineScope.() -> Any?, String>) {
        ConnectionManager.restartFenrofenJob?.cancel()
        ConnectionManager.restartFenrofenJob = ConnectionManager.connectionScope.async {
            // Continues only once no disconnect is running and the previous session has been torn
            // down.
            while (isDisconnecting || isInited) {
                Timber.tag(TAG)
                    .d("restartFenrofen while (disconnecting || isInited)")
                delay(100)
            }

            val handlerFenrofen = Handler(Looper.getMainLooper())

            // The range 0..30 is inclusive, so there are at most 31 attempts. Each attempt posts
            // one connect event, then checks the connection state a second later.
            for (i in 0..30) {
                Timber.tag(TAG).d("restartFenrofen try tryInitFenrofen() $i")
                postEvent("connect $i") {
                    // From the seventh attempt (i = 6) onward, the connect method is set to the
                    // last good proxy before initializing.
                    if (i > 5) {
                        ConnectionManager.info?.lastConnectMethod = ConnectionManager.lastGoodProxy
                    }
                    ConnectionManager.info?.isShare = ConnectionManager.isShareCam
                    ConnectionManager.info?.token = ConnectionManager.tokenAvatar
                    val camInfo = ConnectionManager.info
                    // The avatar branch and the owner branch both log an SDK init failure and
                    // carry on. With no camera info the block only logs, but it still starts the
                    // ping watchdog below.
                    if (ConnectionManager.isAvatar && camInfo != null) {
                        runCatching {
                            // ONLY AVATAR
                            @Suppress("HardwareIds") val androidId = Secure.getString(
                                ValsavoApplication.context.contentResolver,
                                Secure.ANDROID_ID
                            )
                            // The device name takes the form "brand, model, androidId".
                            val modelDeviceName =
                                Build.BRAND + ", " + Build.MODEL + ", " + androidId
                            val modelDeviceName2 = camInfo.modelId

                            FenrofenSdk.getInstance()
                                .initWithCameraInfo(
                                    ValsavoApplication.context,
                                    camInfo,
                                    "DEVICE_ID_PLACEHOLDER",
                                    null,
                                    modelDeviceName,
                                    modelDeviceName2,
                                    ConnectionManager.tokenAvatar,
                                    ConnectionManager.pushTokenAvatar,
                                    false
                                )
                        }.onFailure {
                            Timber.tag(TAG).e("tryInitFenrofen() Exception: $it")
                        }
                    } else if (camInfo != null) {
                        runCatching {
                            // OWNER (reInitFenrofen)

                            @Suppress("HardwareIds") val androidId = Secure.getString(
                                ValsavoApplication.context.contentResolver,
                                Secure.ANDROID_ID
                            )
                            ConnectionManager.originalModelDeviceName =
                                Build.BRAND + ", " + Build.MODEL + ", " + androidId
                            ConnectionManager.originalModelDeviceName2 =
                                "1"

                            FenrofenSdk.getInstance().initWithCameraInfo(
                                ValsavoApplication.context,
                                camInfo,
                                ConnectionManager.originalAndroidId,
                                null,
                                ConnectionManager.originalModelDeviceName,
                                ConnectionManager.originalModelDeviceName2,
                                ConnectionManager.tokenFenrofen,
                                ConnectionManager.pushTokenFenrofen,
                                BuildConfig.DEBUG
                            )
                        }.onFailure {
                            Timber.tag(TAG).e("tryInitFenrofen() Exception: $it")
                        }
                    } else {
                        Timber.tag(TAG).e("tryInitFenrofen() project not chosen")
                    }

                    // This is the ping watchdog. Every 8 s it treats the SDK as alive when
                    // pingTime is positive and under 7000 ms old. Trace: checks run at 8, 16 and
                    // 24 s, and the next delay ends at 32 s, past the 30 s limit. When no stale
                    // ping is seen, withTimeoutOrNull returns null and nothing is posted.
                    ConnectionManager.pingJob = ConnectionManager.connectionScope.launch {
                        withTimeoutOrNull(30000) {
                            while (true) {
                                delay(8000)
                                // Example: a ping 5000 ms old counts as alive, while one 7500 ms
                                // old leads to disconnect. A pingTime of 0 means no ping yet, and
                                // the watchdog keeps waiting.
                                if (FenrofenSdk.getInstance().pingTime > 0 && (System.currentTimeMillis() - FenrofenSdk.getInstance().pingTime < 7000)) {
                                    Timber.tag(TAG).d("PING TIME ALIVE")
                                } else {
                                    Timber.tag(TAG).d("!PING TIME ALIVE")
                                    // Пинг кончился.
                                    if (FenrofenSdk.getInstance().pingTime > 0) {
                                        disconnect()
                                        break
                                    }
                                }
                            }
                            // Reached only after the break that follows disconnect, because a
                            // timeout cancels the whole block.
                            postEvent("connect ping check end") {

                                ConnectionManager.info?.getfw()?.let {
                                    FenrofenSdk.getInstance().connect(it)
                                }

                                Timber.tag(TAG).d("sendCameraWsCmd 2")
                                // Requests the camera parameters with a 5000 timeout.
                                FenrofenSdk.getInstance().sendCameraWsCmd(
                                    mCameraWsCallBack,
                                    FenrofenSdk.CMD_CAMERA_PARAM_GET,
                                    null,
                                    5000
                                )
                            }
                        }
                    }

                    // The share check is scheduled only for a camera that is not shared and for
                    // which the SDK grants share permission. It runs 30 s later on the main
                    // looper.
                    if (camInfo?.isShare == false &&
                        FenrofenSdk.getInstance().hasPermissionShareCamera(camInfo)
                    ) {
                        // The handler is created once per restart job. Clearing it cancels a check
                        // that an earlier attempt of this same job left pending.
                        handlerFenrofen.removeCallbacksAndMessages(null)
                        handlerFenrofen.postDelayed({
                            FenrofenSdk.getInstance().checkShareFriend(
                                FenrofenSdk.createBaseCamera(
                                    camInfo
                                )
                            ) { result, errorMsg ->
                                shitService.addLogEntry(
                                    "Shit",
                                    "Init share friend $result errorMsg ${errorMsg}"
                                )
                                Snackbar.make(
                                    activityCompatMessages,
                                    "Init share friend: " + result + " " + errorMsg,
                                    BaseTransientBottomBar.LENGTH_SHORT
                                ).show()
                            }
                        }, 30000)
                    }
                    // Gives the posted block a Unit result.
                    Unit
                }
                // Runs right after posting, so the state seen a second later may not yet reflect
                // this attempt's event.
                if (isInited) {
                    delay(1000)
                    // Проверяем перезапущен ли.
                    if (ConnectionManager.connectionState.value == ConnectionState.CONNECTING ||
                        ConnectionManager.connectionState.value == ConnectionState.CONNECTED
                    ) {
                        // The "connected" snackbar appears only on the first attempt, and only in
                        // debug builds.
                        if (i == 0 && BuildConfig.DEBUG) {
                            activityCompatMessages?.let {
                                Snackbar.make(
                                    it,
                                    "connected",
                                    BaseTransientBottomBar.LENGTH_SHORT
                                ).show()
                            }
                        }
                        break
                    } else {
                        Timber.tag(TAG).d("restartFenrofen try tryInitFenrofen() 1000 $i")
                        // Unless something changes the state within the next second, the following
                        // attempt sees CONNECTING and leaves the loop. Example: attempt 0 sees
                        // DISCONNECTED and sets CONNECTING, then attempt 1 breaks.
                        ConnectionManager.connectionState.value = ConnectionState.CONNECTING
                    }
                    // Compares by reference, so the stream is restarted only when the tag is that
                    // exact E_POTOK object. It is not reached on an attempt that breaks.
                    if (event.second === NWCallbacks.E_POTOK) {
                        tryRestartPotok(
                            videoStateRepository.getState()
                        )
                    }
                } else {
                    Timber.tag(TAG).d("restartFenrofen КАК ТАК НЕ ИНИТ")
                    // The loop stops retrying as soon as no session is inited.
                    break
                }
            }
        }

        runCatching {
            // A timeout throws, and runCatching catches it. Only the await is abandoned; the
            // restart job itself is not cancelled.
            withTimeout(5000) {
                (ConnectionManager.restartFenrofenJob as Deferred<*>?)?.await()
            }
        }
    }

    /**
     * Returns immediately. If connectionScope is already cancelled, the block never runs, but the
     * completion handler still clears isDisconnecting.
     */
    fun disconnect() {
        Timber.tag(TAG).d("disconnect()")
        // The flag is set synchronously so tryRestart waits even before the launched work runs. It
        // is cleared when that work ends, or by the event loop's teardown.
        isDisconnecting = true
        ConnectionManager.connectionScope.launch {
            // With the surface cleared, tryRestartPotok's live branch returns without restarting.
            liveInteractor.lastSurfaceView = null

            FenrofenSdk.getInstance().disConnectByIOTT()
            FenrofenSdk.getInstance().release()

            // The avatar and share flags are reset so that the next init in tryRestart sets them
            // again from ConnectionManager.
            ConnectionManager.info?.isAvatar = false
            ConnectionManager.info?.isShare = false

            withContext(Dispatchers.IO) { liveInteractor.stopLiveInternal() }

            withContext(Dispatchers.Main) { stopGetScreenshot() }

            FenrofenSdk.getInstance().cancelAllRequest()
        }.invokeOnCompletion { isDisconnecting = false }
    }

    /**
     * Both the flag and the cancel are needed: the flag stays set until the next init clears it,
     * and the cancel stops a job that is already running.
     */
    fun stopGetScreenshot() {
        Timber.tag(TAG).d("stopGetScreenshot")
        ScreenshotRepository.stopTakeScreenshot = true
        ScreenshotRepository.job?.cancel()
    }

    /**
     * Restarts the last stream from values the interactors saved: live for any non-PLAYBACK state,
     * playback otherwise. Each `return` inside runCatching leaves this whole function, so a
     * missing surface, quality, date or id means nothing is restarted. Exceptions in either branch
     * are swallowed.
     */
    internal suspend fun tryRestartPotok(fenrofenVideoState: FenrofenVideoState) {
        Timber.tag(TAG).d("tryRestartPotok")

        if (fenrofenVideoState != FenrofenVideoState.PLAYBACK) {
            runCatching {
                // If lastSurfaceView is null, or its get() yields null, the live stream is not
                // restarted.
                val lastLiveSurfaceView = liveInteractor.lastSurfaceView?.get() ?: return
                if (liveInteractor.lastQuality == null) return

                liveInteractor.stopLiveInternal()

                liveInteractor.startLive(
                    lastLiveSurfaceView,
                    liveInteractor.lastQuality!!,
                    liveInteractor.lastSuccessCallback,
                    liveInteractor.lastStopVideoCallback
                )
            }
        } else {
            runCatching {

                if (playbackInteractor.lastSurface == null ||
                    playbackInteractor.lastVideoDate == null || playbackInteractor.lastVideoId == null
                ) {
                    return
                }

                Timber.tag(TAG).d("startPlayback")
                // A failure while stopping the previous playback is ignored, so the new playback
                // still starts.
                runCatching {
                    playbackInteractor.stopPlaybackInternal()
                }

                playbackInteractor.startPlayback(
                    playbackInteractor.lastSurface!!,
                    playbackInteractor.lastVideoDate!!,
                    playbackInteractor.lastVideoId!!,
                    playbackInteractor.lastSuccessCallback,
                    playbackInteractor.lastStopVideoCallback,
                    onStarted = { },
                )
            }
        }
    }

    /**
     * The tag used for every Timber log line in this object.
     */
    private const val TAG = "Fenrofen"
}

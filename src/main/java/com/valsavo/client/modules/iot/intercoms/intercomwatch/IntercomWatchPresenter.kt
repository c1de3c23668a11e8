/*
 * Runs the intercom watch screen. It loads one relay for the given house and relay id into a state
 * flow, then plays video either over WebRTC or over RTSP. For WebRTC it fetches a token,
 * reconnects a websocket and drives an SDP interactor. For RTSP it tries a refreshed URL and falls
 * back to the stored one. While RTSP plays it saves screenshots as previews, and it guards door
 * unlocks with a flag. Most methods call getRelay, so they suspend until init has stored the
 * relay.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.getRelayWebRtcToken
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.iot.IOTIntercomEntity
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.ICallbackSdpInteractor
import com.valsavo.client.modules.iot.intercoms.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.webrtc.SdpInteractor
import com.valsavo.client.modules.iot.webrtc.WebRtcWebSocketManager
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.coroutines.dispatcherIO
import com.valsavo.client.utils.coroutines.tickerFlow

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import kotlin.time.toDuration
import kotlin.time.DurationUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer

import timber.log.Timber

class IntercomWatchPresenter(private val houseIdV5: String, private val relayId: Int) :
    BasePresenter<IntercomWatchView>(), ICallbackSdpInteractor {
    /**
     * Starts as null and is set once by init; getRelay waits on it, so if the repository's first
     * value is null every getRelay caller stays suspended.
     */
    private val relayFlow = MutableStateFlow<IOTIntercomEntity?>(null)

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    private val rtspUrlRefreshInteractor: RtspUrlRefreshInteractor by Di.inject()

    /**
     * Each of these three jobs is cancelled before it is replaced, so at most one screenshot loop,
     * one view subscription and one RTSP poll run at a time.
     */
    private var screenshotJob: Job? = null
    private var viewSubscriptionJob: Job? = null
    private var rtspPollingJob: Job? = null

    /**
     * Set by unlock and cleared by showUnlockError; while true, further unlock calls return at
     * once.
     */
    internal var unlockInProgress = false
    /**
     * True only after a token request succeeded and the websocket was told to reconnect.
     */
    internal var webRtcReady = false

    // WebRTC scope
    private val webRtcScope = Di.getKoin().getOrCreateScope("WebRtcSdpSession", named("WebRtcSdpSession"))
    /**
     * The presenter is passed in as the ICallbackSdpInteractor, so the websocket can call back
     * into setRemoteDescription and makeCloseSession.
     */
    private val webSocketManager = webRtcScope.get<WebRtcWebSocketManager>(
        qualifier = named("WebRtcWebSocketManager"),
        parameters = { parametersOf(this@IntercomWatchPresenter) })
    /**
     * Built on the same websocket manager, and taken from the same Koin scope that
     * destroyPresenter closes.
     */
    private val sdpInteractor: SdpInteractor = webRtcScope.get(
        qualifier = named("SdpInteractor"),
        parameters = { parametersOf(webSocketManager) }
    )

    init {
        // Reads the repository once and stores that value; later repository changes reach only the
        // title subscription in subscribeView.
        presenterScope.launch {
            val relay =
                IntercomRelaysRepository.getIntercomByNaturalId(relayId.toString(), houseIdV5)
                    .first()
            relayFlow.emit(relay)
            notifyIntercomLoaded()
        }
        presenterScope.launch {
            // Collects network state for as long as presenterScope lives.
            networkStatusTracker.watchNetworkState().collect(NetworkStateCollector(this@IntercomWatchPresenter))
        }
    }

    fun getEglBaseContext(): EglBase? {
        return sdpInteractor.rootEglBase
    }

    fun setVideoSink(surface_webrtc: SurfaceViewRenderer) {
        sdpInteractor.surfaceWebRtcView = WeakReference(surface_webrtc)
    }

    override fun setRemoteDescription(sdp: String?) {
        sdpInteractor.setRemoteDescription(sdp)
    }

    override fun makeCloseSession() {
        sdpInteractor.makeCloseSession()
    }

    private fun connectToWebSocket() {
        presenterScope.launch {
            // check throws when the response is not successful, so HTTP errors reach onFailure
            // just like network exceptions; a null body gives a null token.
            kotlin.runCatching { IOTApi.getRelayWebRtcToken(relayId).also { check(it.isSuccessful) }.body() }.onSuccess {
                Timber.d("[WEBRTC WS] token recieved")
                view?.showErrorLoadingWebrtcStream(show = false)
                // The token must be set before reconnect so the new connection uses it.
                webSocketManager.currentToken = it?.token
                webSocketManager.reconnect()
                webRtcReady = true
            }.onFailure {
                webRtcReady = false
                view?.showErrorLoadingWebrtcStream(show = true)
            }
        }
    }

    /**
     * Each cycle waits 1 s and then reads the bitmap on the main thread. A saved bitmap adds 30 s
     * (a 31 s cycle), while a null one retries after 5 s (a 6 s cycle). The loop ends only when
     * screenshotJob is cancelled.
     */
    private suspend fun captureScreenshots() = withContext(dispatcherIO) {
        while (isActive) {
            delay(1000)
            val bitmap = withContext(Dispatchers.Main) { view?.getScreenshotBitmap() }
            if (bitmap != null) {
                PreviewRepository.save(getRelay().naturalId, bitmap)
                delay(30000)
            } else {
                delay(5000)
            }
        }
    }

    private fun subscribeScreenshotCapture() {
        screenshotJob?.cancel()
        screenshotJob = presenterScope.launch { captureScreenshots() }
    }

    private suspend fun subscribeView() {
        viewSubscriptionJob?.cancel()
        // Keeps the title in step with repository updates, skipping nulls.
        viewSubscriptionJob = IntercomRelaysRepository.getIntercomByNaturalId(relayId.toString(), houseIdV5)
            .filterNotNull()
            .onEach { view?.setTitle(it.name) }
            .launchIn(presenterScope)
        loadPreview()
    }

    // Sets up the SDP session; on restart it drops the current connections and reconnects
    internal fun initWebRtcSession() {
        // The lambda is the restart path. It drops the websocket, then the SDP connection,
        // rebuilds the peer connections, and only then fetches a fresh token and reconnects.
        sdpInteractor.init(presenterScope) {
            webSocketManager.disconnectWS()
            sdpInteractor.disconnect()
            sdpInteractor.initializePeerConnections()
            connectToWebSocket()
        }
        // First connection; the restart lambda above is not run here.
        connectToWebSocket()
    }

    fun pauseWebRtc() {
        // Does nothing while the relay is not yet loaded or does not support WebRTC.
        if (relayFlow.value?.isWebRtcSupported == true) {
            webSocketManager.destroy()
            webSocketManager.callback = null
        }
    }

    // region Screenshot
    suspend fun getRelay(): IOTIntercomEntity {
        // The predicate skips nulls, so the !! cannot throw.
        return relayFlow.first { it != null }!!
    }

    suspend fun loadPreview() {
        val bitmap = PreviewRepository.get(getRelay().naturalId)
        // Without a stored RTSP URL it starts polling. Each tick reads the relay from relayFlow,
        // sets the title and starts playback once a URL is present. Polling stops only through
        // videoStreamStart or the next loadPreview.
        if (getRelay().rtsp_url == null) {
            rtspPollingJob?.cancel()
            rtspPollingJob =
                tickerFlow(1.toDuration(DurationUnit.SECONDS), 500.toDuration(DurationUnit.MILLISECONDS))
                    .onEach {
                        val relay = getRelay()
                        withContext(Dispatchers.Main) {
                            view?.setTitle(relay.name)
                            if (relay.rtsp_url != null) {
                                view?.startPlayRtspVideo(relay.rtsp_url!!)
                            }
                        }
                    }
                    .flowOn(dispatcherIO)
                    .catch {
                        Timber.e(it)
                    }
                    .launchIn(presenterScope)
        }
        withContext(Dispatchers.Main) {
            // A cached preview replaces the loading state; without one the loading indicator and
            // status block are shown.
            if (bitmap != null) {
                view?.showLoadingRtspStream(false)
                view?.setPreview(bitmap)
            } else {
                view?.showLoadingRtspStream(true)
                view?.showStatusBlock()
            }
        }
    }

    fun videoStreamStart() {
        // Stops the poll so later ticks do not restart playback that is already running.
        rtspPollingJob?.cancel()
    }
    // endregion Screenshot

    // region StartPlay
    fun startPlayInitialization(): Job = presenterScope.launch {
        val isWebRtcSupported = getRelay().isWebRtcSupported
        if (isWebRtcSupported) {
            view?.setIsWebRtcSupported()
            webSocketManager.callback = HideProgressLauncher(this@IntercomWatchPresenter)
            initWebRtcSession()
        } else {
            // The refreshed URL wins; the stored URL is the fallback, and an error is shown only
            // when both are null.
            val rtspUrl = getRefreshedRtspUrl() ?: getRelay().rtsp_url
            if (rtspUrl == null) {
                view?.showErrorLoadingRtspStream(true)
            } else {
                view?.startPlayRtspVideo(rtspUrl)
            }
        }
    }

    fun rtspConnected() {
        // Screenshots are taken only after RTSP reports a connection.
        subscribeScreenshotCapture()
    }
    // endregion

    // region Close
    fun close() {
        unbind()
        webSocketManager.destroy()
        view?.finishAndRemoveTask()
    }
    // endregion Close

    // region Error handling
    private suspend fun getRefreshedRtspUrl(): String? {
        // Any failure, such as no active house or a non-numeric naturalId, is logged and turned
        // into null, so callers fall back to the stored URL.
        return kotlin.runCatching {
            val houseId = houseManager.getActiveHouse()?.houseIdV5
                ?: error("Дом не синхронизирован с сервером")
            rtspUrlRefreshInteractor.getRefreshedRtspUrl(getRelay().naturalId.toInt(), houseId)
        }.getOrElse {
            Timber.w(it)
            null
        }
    }

    internal fun showUnlockError(error: String) {
        view?.showSnackbarWithMsg(msg = error, error = true)
        view?.shakeUnlockButton()
        // Clears the guard so the user can try again.
        unlockInProgress = false
    }
    // endregion Error handling

    suspend fun unlock(context: Context?) {
        if (unlockInProgress) return
        // The flag is set before the suspending getRelay call, so a second tap during that wait is
        // ignored.
        unlockInProgress = true
        FirebaseAnalytics.logOpenDoor("event_open_door_from_intercom_stream")
        val relayNaturalId = getRelay().naturalId.toInt()
        // The unlock runs in its own coroutine, so this function returns once it has launched.
        presenterScope.launch { unlockRelay(relayNaturalId, context) }
    }

    // region Callbacks
    /**
     * Notifies the view that the intercom entity has been loaded.
     */
    private fun notifyIntercomLoaded() = presenterScope.launch {
        view?.onIntercomLoaded()
    }

    fun refreshRtspLink(): Job {
        return presenterScope.launch {
            // Stops screenshots first so none are saved from the old stream while the preview and
            // URL reload.
            cancelScreenshotCapture()
            loadPreview()
            updateRtspUrl()
        }
    }

    fun updateRtspUrl(): Job = presenterScope.launch {
        val rtspUrl = getRefreshedRtspUrl() ?: getRelay().rtsp_url
        if (rtspUrl != null) {
            view?.startPlayRtspVideo(rtspUrl)
        } else {
            view?.showErrorLoadingRtspStream(show = true)
        }
    }

    fun cancelScreenshotCapture() {
        screenshotJob?.cancel()
    }

    internal fun onSuccessUnlock() {
        view?.showSnackbarWithMsg(ValsavoApplication.context.getString(R.string.open_door_success), error = false)
        view?.changeUnlockButtonState(R.drawable.ic_lock_open_intercom)

        // The timer fires once after 2000 ms on its own thread. It posts UnlockSuccessRunnable to
        // the main looper and then cancels itself so the timer thread ends.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                Handler(Looper.getMainLooper()).post(UnlockSuccessRunnable(this@IntercomWatchPresenter))
                timer.cancel()
            }
        }, 2000)
    }
    // endregion Callbacks

    override fun bind(view: IntercomWatchView) {
        super.bind(view)
        // Runs after super.bind, so subscribeView and loadPreview see the newly bound view.
        presenterScope.launch {
            subscribeView()
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Closes the Koin scope that holds webSocketManager and sdpInteractor.
        webRtcScope.close()
    }
}

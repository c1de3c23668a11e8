/*
 * Drives the screen for watching one camera, playing it over WebRTC when the loaded camera
 * supports that and over RTSP otherwise. The constructor loads the camera into cameraState, and
 * getCam suspends until that load is done, so later steps wait for it. The WebRTC path fetches a
 * token, hands it to the websocket manager and reconnects. The SDP interactor sends signalling
 * back through this presenter's callback methods. The RTSP path asks for a refreshed URL, and a
 * repeating screenshot loop saves preview bitmaps keyed by naturalId or idV5, which loadPreview
 * reads back.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import android.graphics.Bitmap
import com.valsavo.android.iot.api.core.IOTApi
import com.valsavo.android.iot.api.personal.entity.WebRtcToken
import com.valsavo.android.iot.api.personal.getCameraWebRtcToken
import com.valsavo.client.Di
import com.valsavo.client.base.devices.cam.iot.IOTCameraEntity
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.iot.cameras.RtspUrlRefreshInteractor
import com.valsavo.client.modules.iot.webrtc.SdpInteractor
import com.valsavo.client.modules.iot.webrtc.WebRtcWebSocketManager
import com.valsavo.client.repositories.devices.iot.cameras.IOTCamerasRepository
import com.valsavo.client.repositories.devices.preview.PreviewRepository
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.connection.NetworkStatusTracker.NetworkState
import com.valsavo.client.utils.coroutines.getDispatcherIO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.webrtc.EglBase
import org.webrtc.SurfaceViewRenderer
import timber.log.Timber
import java.lang.ref.WeakReference

class IOTCameraWatchPresenter(
    private val camUrl: String?,
    private val idV5: String,
    private val naturalId: String?
) : BasePresenter<IOTCameraWatchView>(), ICallbackSdpInteractor {

    /**
     * Null until the load in init emits, so any reader must go through getCam to be sure of a
     * camera.
     */
    private val cameraState = MutableStateFlow<IOTCameraEntity?>(null)

    private val networkStatusTracker: NetworkStatusTracker by Di.inject()
    private val rtspUrlRefreshInteractor: RtspUrlRefreshInteractor by Di.inject()

    /**
     * getOrCreateScope reuses a scope that already has this id, so the websocket manager and SDP
     * interactor below share one lifetime, which ends when destroyPresenter closes it.
     */
    private val sdpScope = Di.getKoin().getOrCreateScope("WebRtcSdpSession", named("WebRtcSdpSession"))

    /**
     * The presenter is passed as the ICallbackSdpInteractor, which is how setRemoteDescription and
     * makeCloseSession get called.
     */
    private val webSocketManager = sdpScope.get<WebRtcWebSocketManager>(named("WebRtcWebSocketManager")) {
        parametersOf(this)
    }

    /**
     * Declared after webSocketManager because the interactor is built with it as a parameter.
     */
    private val sdpInteractor = sdpScope.get<SdpInteractor>(named("SdpInteractor")) {
        parametersOf(webSocketManager)
    }

    private var viewJob: Job? = null
    private var screenshotJob: Job? = null

    /**
     * Set true only after a token fetch succeeds, so handleNetworkState ignores network changes
     * until the first WebRTC connection has been started.
     */
    private var webRtcActive: Boolean = false

    init {
        presenterScope.launch {
            val device = IOTCamerasRepository.getIOTCamera(naturalId.toString(), houseManager.requireActiveHouse().houseIdV5)
            cameraState.emit(device)

            onCamLoad()
        }
        presenterScope.launch { networkStatusTracker.watchNetworkState().collect { handleNetworkState(it) } }
    }

    private fun connectToWs() {
        presenterScope.launch {
            // A missing body is turned into a failure by error, so success always carries a token
            // object.
            val result: Result<WebRtcToken?> = runCatching {
                IOTApi.getCameraWebRtcToken(houseManager.requireActiveHouse().houseIdV5, idV5).body()
                    ?: error("WebRTC token response has no body")
            }

            if (result.isSuccess) {
                val token = result.getOrNull()
                Timber.d("[WEBRTC WS] token recieved ${token?.token}")
                view?.showErrorLoadingWebrtcStream(false)
                webSocketManager.currentToken = token?.token
                webSocketManager.reconnect()

                webRtcActive = true
            }
            result.exceptionOrNull()?.let {
                webRtcActive = false

                view?.showErrorLoadingWebrtcStream(true)
            }
        }
    }

    private fun connectWebRtc() {
        // The block given to init tears down the socket and SDP session, rebuilds the peer
        // connections and fetches a new token. The direct connectToWs call makes the first
        // connection without running that block.
        sdpInteractor.init(presenterScope) {
            webSocketManager.disconnectWS()
            sdpInteractor.disconnect()

            sdpInteractor.initializePeerConnections()

            connectToWs()
        }
        connectToWs()
    }

    private suspend fun getCam(): IOTCameraEntity {
        // first suspends until a non-null value is emitted, so the !! cannot throw.
        return cameraState.first { it != null }!!
    }

    private fun onCamLoad() = presenterScope.launch {
        view?.onCamLoaded()
    }

    private suspend fun handleNetworkState(state: NetworkState) {
        when (state) {
            NetworkState.NetworkAvailableState -> {
                // When the network comes back after a successful token fetch, the full WebRTC
                // setup runs again.
                if (!webRtcActive) return
                if (getCam().isWebRtcSupported) connectWebRtc()
            }

            NetworkState.NetworkLostState, NetworkState.NetworkUnavailableState -> {
                if (!webRtcActive) return
                if (getCam().isWebRtcSupported) withContext(Dispatchers.Main) {
                    view?.showErrorLoadingWebrtcStream(true)
                }
            }

            else -> Unit
        }
    }

    /**
     * Создание скриншота из потока
     */
    private suspend fun captureScreenshot() {
        withContext(getDispatcherIO()) {
            // The loop stops only through cancellation, either at the isActive check or when a
            // delay throws CancellationException. Example: after a saved bitmap the wait is 30 s
            // plus 1 s, so saves come every 31 s. After a null bitmap the retry comes after 5 s
            // plus 1 s, which is 6 s.
            if (!isActive) return@withContext

            delay(1000L)
            // The bitmap is read on Main because it comes from the view.
            var previewBitmap: Bitmap? = withContext(Dispatchers.Main) { view?.getScreenshotBitmap() }

            while (true) {
                if (previewBitmap != null) {
                    val key = naturalId ?: idV5
                    PreviewRepository.save(key, previewBitmap)
                    delay(30 * 1000)
                } else {
                    delay(5000L)
                }
                if (!isActive) break
                delay(1000)
                previewBitmap = withContext(Dispatchers.Main) { view?.getScreenshotBitmap() }
            }
        }
    }

    /**
     * Создание скриншота из потока
     */
    private fun subscribeScreenshotCapture() {
        // Cancels any earlier loop, so at most one capture loop runs after repeated rtspConnected
        // calls.
        screenshotJob?.cancel()
        screenshotJob = presenterScope.launch { captureScreenshot() }
    }

    private fun subscribeView() = presenterScope.launch {
        // Cancels the previous title collector so that rebinding does not stack a second one.
        viewJob?.cancel()
        viewJob = IOTCamerasRepository.getIOTCameraFlow(
            naturalId.toString(),
            houseManager.requireActiveHouse().houseIdV5
        ).filterNotNull()
            .onEach { camera ->
                view?.setTitle(camera.name)
            }.launchIn(presenterScope)

        loadPreview()
    }

    /**
     * Отмена захвата скриншотов
     */
    fun cancelScreenshotCapture() {
        screenshotJob?.cancel()
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        sdpScope.close()
    }

    fun getEglBaseContext(): EglBase? {
        return sdpInteractor.rootEglBase
    }

    fun loadPreview() = presenterScope.launch {
        // When nothing is stored for the key, the view keeps what it has.
        val bitmap: Bitmap = PreviewRepository.getPreview(naturalId ?: idV5) ?: return@launch
        withContext(Dispatchers.Main) { view?.setPreview(bitmap) }
    }

    override fun makeCloseSession() {
        sdpInteractor.makeCloseSession()
    }

    fun muteAudio(mute: Boolean) {
        if (mute) sdpInteractor.mute() else sdpInteractor.unmute()
    }

    fun pauseWebRtc() {
        // If the camera has not loaded yet, the value is null and nothing is torn down. Clearing
        // the callback stops the progress-hiding block.
        if (cameraState.value?.isWebRtcSupported == true) {
            webSocketManager.destroy()
            webSocketManager.callback = null
        }
    }

    fun refreshRtspLink() = presenterScope.launch {
        // Stops saving screenshots of the old stream and shows the last stored preview before the
        // new URL is fetched. updateRtspUrl starts its own coroutine and is not awaited.
        cancelScreenshotCapture()
        loadPreview()
        updateRtspUrl()
    }

    fun rtspConnected() {
        subscribeScreenshotCapture()
    }

    override fun setRemoteDescription(sdp: String?) {
        sdpInteractor.setRemoteDescription(sdp)
    }

    fun setVideoSink(surfaceWebrtc: SurfaceViewRenderer) {
        sdpInteractor.surfaceWebRtcView = WeakReference(surfaceWebrtc)
    }

    fun startPlayInitialization() = presenterScope.launch {
        if (getCam().isWebRtcSupported) {
            view?.setIsWebRtcSupported()

            // Hides the progress indicator when the websocket manager calls back.
            webSocketManager.callback = {
                presenterScope.launch {
                    view?.hideProgress()
                }
            }
            connectWebRtc()
        } else {
            // Any failure, including a house not yet synced, gives null and falls back to camUrl.
            // The error is shown only when both are missing.
            val refreshResult: String? = runCatching {
                val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: error("Дом не синхронизирован с сервером")
                rtspUrlRefreshInteractor.getRefreshedRtspUrl(idV5, houseIdV5)
            }.getOrNull()

            val urlToPlay = refreshResult ?: camUrl
            if (urlToPlay != null) {
                view?.startPlayRtspVideo(urlToPlay)
            } else {
                view?.showErrorLoadingRtspStream(true)
            }
        }
    }

    fun updateRtspUrl() = presenterScope.launch {
        // Unlike startPlayInitialization, there is no camUrl fallback here. A failure is logged
        // and the RTSP error is shown.
        val refreshResult = runCatching {
            val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: error("Дом не синхронизирован с сервером")
            rtspUrlRefreshInteractor.getRefreshedRtspUrl(idV5, houseIdV5)
        }
        refreshResult.exceptionOrNull()?.let { Timber.w(it) }
        refreshResult.getOrNull()?.let { refreshedRtspUrl ->
            view?.startPlayRtspVideo(refreshedRtspUrl)
            return@launch
        }
        view?.showErrorLoadingRtspStream(true)
    }

    override fun bind(view: IOTCameraWatchView) {
        super.bind(view)
        // Runs after super.bind so that the title collector and preview load find the view set.
        subscribeView()
    }
}

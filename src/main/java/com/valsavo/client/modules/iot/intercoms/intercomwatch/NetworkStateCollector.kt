package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.utils.connection.NetworkStatusTracker.NetworkState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Network changes of the intercom stream, as the IoT camera presenter handles them: only once a
 * WebRTC token was received, a returning network restarts the session and a lost one shows the error.
 */
internal class NetworkStateCollector(
    private val presenter: IntercomWatchPresenter
) : FlowCollector<NetworkState> {
    override suspend fun emit(value: NetworkState) {
        when (value) {
            NetworkState.NetworkAvailableState -> {
                if (!presenter.webRtcReady) return
                if (presenter.getRelay().isWebRtcSupported) presenter.initWebRtcSession()
            }

            NetworkState.NetworkLostState, NetworkState.NetworkUnavailableState -> {
                if (!presenter.webRtcReady) return
                if (presenter.getRelay().isWebRtcSupported) withContext(Dispatchers.Main) {
                    presenter.view?.showErrorLoadingWebrtcStream(true)
                }
            }

            else -> Unit
        }
    }
}

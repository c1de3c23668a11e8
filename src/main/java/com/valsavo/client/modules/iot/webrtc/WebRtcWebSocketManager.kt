/*
 * Runs one WebSocket to the WebRTC signalling server and drives the SDP exchange over it.
 * reconnect opens a socket asynchronously, or resends webrtc_open if one is already open. When the
 * state reaches OPEN, the manager sends an auth message with currentToken and then runs callback.
 * A reply containing "success" triggers webrtc_open, and any other reply's result.sdp is passed to
 * sdpInteractor as the remote description. The webSocket field holds the only live-socket
 * reference: destroy detaches and nulls it, and a retry after a handshake failure runs only while
 * the field still points at the failed socket.
 */
package com.valsavo.client.modules.iot.webrtc

import com.neovisionaries.ws.client.WebSocket
import com.neovisionaries.ws.client.WebSocketException
import com.neovisionaries.ws.client.WebSocketFactory
import com.neovisionaries.ws.client.WebSocketFrame
import com.neovisionaries.ws.client.WebSocketState
import com.valsavo.client.Di
import com.valsavo.client.api.ApiConstants
import com.valsavo.client.base.utils.asString
import com.valsavo.client.modules.devices.wifi.services.base.EmptyWebsocketListener
import com.valsavo.client.modules.iot.cameras.iotcamerawatch.ICallbackSdpInteractor
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.utils.coroutines.applicationScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.component.inject
import timber.log.Timber

class WebRtcWebSocketManager(private val sdpInteractor: ICallbackSdpInteractor) : EmptyWebsocketListener() {

    companion object {
        private const val TAG = "[WEBRTC WS]"
        /**
         * Used here both as the connect timeout passed to createSocket and as the delay before a
         * handshake retry.
         */
        private const val PONG_TIMEOUT_MS = 5000
        private const val OPENING_HANDSHAKE_RESPONSE_FAILURE = "OPENING_HANDSHAKE_RESPONSE_FAILURE"
    }

    val mApiConstants: ApiConstants by Di.inject()
    private var webSocket: WebSocket? = null
    var callback: (() -> Unit)? = null
    var currentToken: String? = null

    /**
     * Returns at once, before the connection is made; the result arrives through this object's
     * listener callbacks, because it is registered before connectAsynchronously.
     */
    private fun connectSocket(): WebSocket {
        return WebSocketFactory().createSocket(
            mApiConstants.IOT_SERVER_WEBRTC_WS,
            PONG_TIMEOUT_MS,
        )
            .addListener(this)
            .addHeader("user_id", UserSettingsRepository.userId)
            .apply {
                connectAsynchronously()
            }
    }

    /**
     * Listeners are cleared before closing, so the close and disconnect below fire no callbacks
     * here and so cannot schedule a retry. Nulling the field lets a later reconnect build a fresh
     * socket.
     */
    fun destroy() {
        sdpInteractor.makeCloseSession()
        webSocket?.clearListeners()
        webSocket?.sendClose()
        disconnectWS()
        webSocket = null
    }

    fun disconnectWS() {
        webSocket?.disconnect()
    }

    override fun onConnectError(websocket: WebSocket?, cause: WebSocketException?) {
        super.onConnectError(websocket, cause)
        Timber.d("$TAG onConnectError: %s", cause?.error?.toString())

        // Only handshake response failures are retried; every other connect error leaves the
        // socket as is until reconnect is called again.
        when (cause?.error?.toString()) {
            OPENING_HANDSHAKE_RESPONSE_FAILURE -> {
                applicationScope.launch {
                    delay(PONG_TIMEOUT_MS.toLong())
                    // The identity check drops the retry if destroy ran or a newer socket replaced
                    // this one during the 5000 ms wait.
                    if (webSocket === websocket) reconnect()
                }
            }
            else -> Unit
        }
    }

    override fun onConnected(websocket: WebSocket?, headers: MutableMap<String, MutableList<String>>?) {
        Timber.d("$TAG onWsConnected")
    }

    override fun onDisconnected(
        websocket: WebSocket?,
        serverCloseFrame: WebSocketFrame?,
        clientCloseFrame: WebSocketFrame?,
        closedByServer: Boolean
    ) {
         super.onDisconnected(websocket, serverCloseFrame, clientCloseFrame, closedByServer)
         Timber.d("$TAG onDisconnected")
    }

    override fun onError(websocket: WebSocket?, cause: WebSocketException?) {
        super.onError(websocket, cause)
        Timber.d("$TAG onWsError: ${cause?.message}")
    }

    override fun onMessageError(websocket: WebSocket?, cause: WebSocketException?, frames: MutableList<WebSocketFrame>?) {
        super.onMessageError(websocket, cause, frames)
        Timber.d("$TAG onMessageError: ${cause?.message}")
    }

    override fun onSendError(websocket: WebSocket?, cause: WebSocketException?, frame: WebSocketFrame?) {
        super.onSendError(websocket, cause, frame)
        Timber.d("$TAG onWsSendError: ${cause?.message}")
    }

    override fun onStateChanged(websocket: WebSocket?, newState: WebSocketState?) {
        Timber.d("$TAG onWsStateChanged: ${newState?.name}")

        when (newState) {
            WebSocketState.OPEN -> {
                // After a 100 ms pause, auth is sent first, then callback runs, so anything
                // callback sends is queued behind the auth message. A null token is sent as the
                // string "null".
                applicationScope.launch {
                    delay(100)
                    sendMessage(WsJsonRpcMessages.webrtc_token_auth(currentToken))
                    callback?.invoke()
                }
            }
            else -> Unit
        }
    }

    override fun onTextMessage(websocket: WebSocket?, text: String?) {
        Timber.d("$TAG onText: $text")
        // This is a substring match, so any frame whose text contains "success" anywhere takes
        // this branch, even if it also carries a result.
        if (text != null && text.contains("success")) {
            sendMessage(WsJsonRpcMessages.webrtc_open())
        } else {
            try {
                // Text that is not JSON, or that has no result object or sdp field, throws here
                // and is only logged.
                val result = JSONObject(text).get("result") as JSONObject
                val sdp = result.get("sdp").asString()
                sdpInteractor.setRemoteDescription(sdp)
            } catch (e: Exception) {
                Timber.d("$TAG $e")
            }
        }
    }

    /**
     * When the state is CREATED, CONNECTING or CLOSING, this does nothing. A socket that is OPEN
     * is reused and only asked to open WebRTC again.
     */
    fun reconnect() {
        Timber.d("$TAG ws connect, current state ${webSocket?.state?.name}")
        if(webSocket == null || webSocket?.state == WebSocketState.CLOSED) {
            Timber.d("$TAG connectAsynchronously")
            webSocket = connectSocket()
        } else {
            if (webSocket?.state == WebSocketState.OPEN) {
                sendMessage(WsJsonRpcMessages.webrtc_open())
            }
        }
    }

    /**
     * Does nothing while no socket exists, for example after destroy.
     */
    fun sendMessage(msg: String?) {
        Timber.d("$TAG sendMsg: $msg")
        webSocket?.sendText(msg)
    }
}

package com.valsavo.client.modules.iot.webrtc

import com.valsavo.client.modules.devices.wifi.services.base.WsJsonRpcMessage

object WsJsonRpcMessages {
    fun webrtc_token_auth(token: String?): String {
        return WsJsonRpcMessage.toJsonRpcString(
            WsJsonRpcMessage(
                method = "auth",
                params = mapOf("token" to (token ?: "null"))
            )
        )
    }

    fun webrtc_open(): String {
        return WsJsonRpcMessage.toJsonRpcString(
            WsJsonRpcMessage(
                method = "webrtc_open",
                id = mapOf("mode" to 1)
            )
        )
    }

    /**
     * Built once when the object is first used, so every use shares the same string.
     */
    val webrtc_close: String = WsJsonRpcMessage.toJsonRpcString(
        WsJsonRpcMessage(
            method = "webrtc_close",
            params = mapOf()
        )
    )

    fun webrtc_sdp_get(sdp: String): String {
        return WsJsonRpcMessage.toJsonRpcString(
            WsJsonRpcMessage(
                method = "webrtc_sdp_get",
                params = mapOf(
                    "type" to "answer",
                    "sdp" to sdp
                )
            )
        )
    }

    fun webrtc_ping(): String {
        return WsJsonRpcMessage.toJsonRpcString(
            WsJsonRpcMessage(
                method = "webrtc_ping",
                params = mapOf()
            )
        )
    }

    fun webrtc_ice_candidate(candidate: String, sdpMLineIndex: Int, sdpMid: String): String {
        return WsJsonRpcMessage.toJsonRpcString(
            WsJsonRpcMessage(
                method = "webrtc_ice_candidate",
                params = mapOf(
                    "candidate" to candidate,
                    "sdpMid" to sdpMid,
                ),
                id = mapOf("sdpMLineIndex" to sdpMLineIndex)
            )
        )
    }
}

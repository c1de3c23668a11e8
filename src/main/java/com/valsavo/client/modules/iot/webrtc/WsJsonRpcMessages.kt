/*
 * Builds the JSON-RPC text frames the WebRTC signalling socket sends, each by wrapping a method
 * name and its parameters in WsJsonRpcMessage and serializing it. String and integer parameters go
 * in separate maps.
 */
package com.valsavo.client.modules.iot.webrtc

import com.valsavo.client.modules.devices.wifi.services.base.WsJsonRpcMessage
import com.valsavo.client.modules.devices.wifi.services.base.WsJsonRpcMessage.Companion.toJsonRpcString

object WsJsonRpcMessages {
    /**
     * A null token becomes the literal string "null" instead of being left out.
     */
    fun webrtc_token_auth(token: String?): String {
        return WsJsonRpcMessage(
                method = "auth",
                paramsString = mapOf("token" to (token ?: "null"))
            ).toJsonRpcString()
    }

    fun webrtc_open(): String {
        return WsJsonRpcMessage(
                method = "webrtc_open",
                paramsInt = mapOf("mode" to 1)
            ).toJsonRpcString()
    }

    /**
     * Unlike the others, this message is built once, when the object first initializes, and the
     * same string is reused on every access.
     */
    val webrtc_close: String = WsJsonRpcMessage(
            method = "webrtc_close",
            paramsString = mapOf()
        ).toJsonRpcString()

    /**
     * The type is always "answer", so this carries the local answer SDP back to the server.
     */
    fun webrtc_sdp_get(sdp: String): String {
        return WsJsonRpcMessage(
                method = "webrtc_sdp_get",
                paramsString = mapOf(
                    "type" to "answer",
                    "sdp" to sdp
                )
            ).toJsonRpcString()
    }

    fun webrtc_ping(): String {
        return WsJsonRpcMessage(
                method = "webrtc_ping",
                paramsString = mapOf()
            ).toJsonRpcString()
    }

    /**
     * sdpMLineIndex goes in the integer map, so it stays a number in the output, while candidate
     * and sdpMid are strings.
     */
    fun webrtc_ice_candidate(candidate: String, sdpMLineIndex: Int, sdpMid: String): String {
        return WsJsonRpcMessage(
                method = "webrtc_ice_candidate",
                paramsString = mapOf(
                    "candidate" to candidate,
                    "sdpMid" to sdpMid,
                ),
                paramsInt = mapOf("sdpMLineIndex" to sdpMLineIndex)
            ).toJsonRpcString()
    }
}

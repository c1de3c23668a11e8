/*
 * Builds JSON-RPC 2.0 request text by hand from a method name plus separate string and integer
 * parameter maps, and stamps each message with a number from a shared counter.
 */
package com.valsavo.client.modules.devices.wifi.services.base

import com.valsavo.client.modules.iot.webrtc.WsJsonRpcMessages as WebrtcWsJsonRpcMessages

data class WsJsonRpcMessage(
    val method: String, val paramsString: Map<String, String> = emptyMap(), val paramsInt: Map<String, Int> = emptyMap()
) {
    companion object {
        /**
         * Every message shares this counter, and each toJsonRpcString call increments it before
         * use, so the first id sent is 1.
         */
        private var requestId = 0

        fun WsJsonRpcMessage.toJsonRpcString(): String {
            // Only CRLF pairs in string values are escaped, so mapOf("type" to "house") becomes
            // "type": "house" and integers are written unquoted.
            val params = paramsString.map {
                "\"${it.key}\": \"${it.value.replace("\r\n", "\\r\\n")}\""
            } + paramsInt.map {
                "\"${it.key}\": ${it.value}"
            }

            // webrtc_close is sent without any params object, but it still uses up an id.
            val paramsStr = if (method == WebrtcWsJsonRpcMessages.webrtc_close) {
                val id = ++requestId
                """{"jsonrpc":"$JSONRPC_VERSION","method":"$method","id":$id}"""
            } else
                """{"$JSONRPC_VERSION_PROPERTY":"$JSONRPC_VERSION","$JSONRPC_METHOD_PROPERTY":"$method","$JSONRPC_PARAMS_PROPERTY":{${params.joinToString(",")}},"id":${++requestId}}"""

            return paramsStr
        }
    }
}

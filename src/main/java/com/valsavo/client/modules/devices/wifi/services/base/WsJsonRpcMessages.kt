/*
 * Provides ready-made subscribe and unsubscribe request strings for a house or a user, built
 * through WsJsonRpcMessage, so each call takes the next request id.
 */
package com.valsavo.client.modules.devices.wifi.services.base

import com.valsavo.client.modules.devices.wifi.services.base.WsJsonRpcMessage.Companion.toJsonRpcString

object WsJsonRpcMessages {

    /**
     * A null id is sent as the quoted string "null", not as JSON null, so a first call with "7"
     * ends in "params":{"type": "house", "id": "7"},"id":1}.
     */
    fun subscribe_house(id: String?) = WsJsonRpcMessage(WsJsonRpcMethodType.JSONRPC_METHOD_SUBSCRIBE, paramsString = mapOf(
        "type" to "house", "id" to (id ?: "null")
    )).toJsonRpcString()

    fun subscribe_user(id: String?) = WsJsonRpcMessage(WsJsonRpcMethodType.JSONRPC_METHOD_SUBSCRIBE, paramsString = mapOf(
        "type" to "user", "id" to (id ?: "null")
    )).toJsonRpcString()

    fun unsubscribe_house(id: String?) = WsJsonRpcMessage(WsJsonRpcMethodType.JSONRPC_METHOD_UNSUBSCRIBE, paramsString = mapOf(
        "type" to "house", "id" to (id ?: "null")
    )).toJsonRpcString()

}

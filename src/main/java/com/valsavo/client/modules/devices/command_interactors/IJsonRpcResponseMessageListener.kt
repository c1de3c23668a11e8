/*
 * Callback contract through which an implementer is handed a JSON-RPC response.
 */
package com.valsavo.client.modules.devices.command_interactors

interface IJsonRpcResponseMessageListener {
    fun handleResponse(response: JsonRpcResponse)
}

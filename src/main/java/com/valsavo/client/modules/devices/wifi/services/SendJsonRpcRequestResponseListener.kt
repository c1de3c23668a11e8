/*
 * Hands one JSON-RPC reply back to a suspended caller. On handleResponse it unregisters the
 * listener under the request's id, then resumes the continuation with that response.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.modules.devices.command_interactors.IJsonRpcResponseMessageListener
import com.valsavo.client.modules.devices.command_interactors.JsonRpcRequest
import com.valsavo.client.modules.devices.command_interactors.JsonRpcResponse
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class SendJsonRpcRequestResponseListener(
    private val client: WebSocketCloudClient,
    private val request: JsonRpcRequest,
    private val continuation: CancellableContinuation<JsonRpcResponse>
): IJsonRpcResponseMessageListener {

    override fun handleResponse(response: JsonRpcResponse) {
        // Unregistering comes first, so the listener is gone before the caller continues.
        client.removeJsonRpcResponseListener(request.id)
        continuation.resume(response)
    }
}

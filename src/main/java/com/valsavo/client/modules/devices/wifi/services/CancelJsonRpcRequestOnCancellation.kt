/*
 * Callback that removes the response listener registered under the request's id, whether it
 * receives a Throwable or null.
 */
package com.valsavo.client.modules.devices.wifi.services

import com.valsavo.client.modules.devices.command_interactors.JsonRpcRequest

class CancelJsonRpcRequestOnCancellation(
    private val client: WebSocketCloudClient,
    private val request: JsonRpcRequest
) : (Throwable?) -> Unit {
    
    override fun invoke(e: Throwable?) {
        client.removeJsonRpcResponseListener(request.id)
    }
}

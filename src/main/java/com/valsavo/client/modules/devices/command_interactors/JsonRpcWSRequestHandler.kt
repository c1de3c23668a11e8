/*
 * Base type for one JSON-RPC call: a subclass supplies the request and receives either its result
 * or its error through suspend callbacks.
 */
package com.valsavo.client.modules.devices.command_interactors

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
abstract class JsonRpcWSRequestHandler {
    abstract suspend fun handleSuccess(result: Any?)
    abstract suspend fun handleError(error: JsonRpcError)
    abstract fun getRequest() : JsonRpcRequest
}

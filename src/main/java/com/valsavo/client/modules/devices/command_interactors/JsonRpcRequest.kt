/*
 * Outgoing JSON-RPC request: an id and method name, params defaulting to an empty map, and the
 * jsonrpc version defaulting to "2.0".
 */
package com.valsavo.client.modules.devices.command_interactors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRpcRequest(
    @Json(name = "id") val id: Long,
    @Json(name = "method") val method: String,
    @Json(name = "params") val params: Map<String, Any?> = emptyMap(),
    @Json(name = "jsonrpc") val version: String = "2.0"
)

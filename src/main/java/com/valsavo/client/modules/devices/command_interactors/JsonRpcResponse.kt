/*
 * Holds one JSON-RPC reply: the id of the request it answers, plus a result and an error, either
 * of which may be null.
 */
package com.valsavo.client.modules.devices.command_interactors

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class JsonRpcResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "result") val result: Any?,
    @Json(name = "error") val error: JsonRpcError?,
)

/*
 * JSON-RPC error body with a numeric code held as a Short and a message text.
 */
package com.valsavo.client.modules.devices.command_interactors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRpcError(
    @Json(name = "code") val code: Short,
    @Json(name = "message") val message: String
)

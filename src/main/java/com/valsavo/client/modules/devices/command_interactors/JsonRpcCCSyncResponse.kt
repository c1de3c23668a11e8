/*
 * Holds a sync reply as a Moshi-mapped data class: a required status and natural id, plus an error
 * that may be null.
 */
package com.valsavo.client.modules.devices.command_interactors

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JsonRpcCCSyncResponse(
    @Json(name = "status") val status: String,
    @Json(name = "natural_id") val ccNaturalId: String,
    @Json(name = "error") val error: String?
)

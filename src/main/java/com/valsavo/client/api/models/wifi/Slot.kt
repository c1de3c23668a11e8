/*
 * Moshi model that pairs a device cloud id, read from device_id, with a slot string.
 */
package com.valsavo.client.api.models.wifi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Slot(
    @Json(name = "device_id")
    val deviceCloudId: String,
    @Json(name = "slot")
    val slot: String
)

/*
 * Moshi model that wraps the list found under a JSON object's slots key.
 */
package com.valsavo.client.api.models.wifi

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfigSlots(
    @Json(name = "slots")
    val slots: List<Slot>
)

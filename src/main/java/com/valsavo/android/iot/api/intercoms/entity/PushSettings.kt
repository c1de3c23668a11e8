/*
 * Holds one push setting read from JSON: its event, service, token and timestamps.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class PushSettings(
    @Json(name = "created_at") val createdAt: String,
    @Json(name = "event") val event: String,
    @Json(name = "id") val id: Int,
    @Json(name = "service") val service: String,
    @Json(name = "token") val token: String,
    @Json(name = "updated_at") val updatedAt: String,
)

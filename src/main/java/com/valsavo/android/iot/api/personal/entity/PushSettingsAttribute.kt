/*
 * Event, service and token are required strings; id defaults to null, so instances can omit it.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class PushSettingsAttribute(
    @Json(name = "id")
    val id: Int? = null,
    @Json(name = "event")
    val event: String,
    @Json(name = "service")
    val service: String,
    @Json(name = "token")
    val token: String
)

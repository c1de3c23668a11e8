/*
 * Moshi-mapped runtime status of a device: alarm flag, error code, last activity time and its
 * readings with units and battery.
 */
package com.valsavo.android.iot.api.intercoms.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * lastActivity is a java.util.Date, and Moshi has no built-in Date adapter, so the Moshi instance
 * must register one. The readings and battery stay as raw strings.
 */
@JsonClass(generateAdapter = true)
data class State(
    @Json(name = "status")
    var status: String?,
    @Json(name = "is_alarm")
    var isAlarm: Boolean?,
    @Json(name = "error_code")
    var errorCode: Int?,
    @Json(name = "last_activity")
    var lastActivity: Date?,
    @Json(name = "current_value")
    var currentValue: String?,
    @Json(name = "month_value")
    var monthValue: String?,
    @Json(name = "units")
    var units: String?,
    @Json(name = "battery")
    var battery: String?
)

/*
 * Holds a device's current status and readings; every field is nullable, and values like
 * current_value and battery are kept as strings.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * last_activity decodes to Date only if a Date adapter is registered with Moshi, which has none
 * built in.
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

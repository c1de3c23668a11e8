package com.valsavo.android.iot.api.personal.entity.iotcameras

import com.squareup.moshi.Json
import com.valsavo.android.iot.api.personal.entity.devices.DeviceOrder

/**
 * The user's settings of an IoT camera. Every field is nullable, so absent keys decode to null;
 * an absent hidden or favorite flag reads as false.
 */
data class Parameters(
    @Json(name = "is_hidden")
    val hidden: Boolean?,
    @Json(name = "is_favorite")
    val favorite: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "room")
    val room: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "device_order")
    val deviceOrder: DeviceOrder?
) {
    fun isHidden(): Boolean = hidden == true

    fun isFavorite(): Boolean = favorite == true
}

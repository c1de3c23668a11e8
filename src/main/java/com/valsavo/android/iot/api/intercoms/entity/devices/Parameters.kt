/*
 * User-facing settings for a device: visibility, favorite flag, name, room, icon, kind, pipe and
 * nested ordering.
 */
package com.valsavo.android.iot.api.intercoms.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so any key missing from the JSON, including device_order, comes through
 * as null rather than a fallback value.
 */
@JsonClass(generateAdapter = true)
data class Parameters(
    @Json(name = "is_hidden")
    var isHidden: Boolean?,
    @Json(name = "is_favorite")
    var isFavorite: Boolean?,
    @Json(name = "name")
    var name: String?,
    @Json(name = "room")
    var room: String?,
    @Json(name = "icon")
    var icon: String?,
    @Json(name = "kind")
    var kind: String?,
    @Json(name = "pipe")
    var pipe: Int?,
    @Json(name = "device_order")
    var deviceOrder: DeviceOrder?,
)

/*
 * Holds a device's display and placement settings; every field is nullable, so an absent key
 * decodes to null rather than failing.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    var deviceOrder: DeviceOrder?
)

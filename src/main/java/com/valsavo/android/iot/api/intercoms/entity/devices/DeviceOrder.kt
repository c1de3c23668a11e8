/*
 * Moshi-mapped sort positions for a device in its room and in favorites; each defaults to 0 when
 * its key is absent.
 */
package com.valsavo.android.iot.api.intercoms.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceOrder(
    @Json(name = "room_order")
    var roomOrder: Int? = 0,
    @Json(name = "favorite_order")
    var favoriteOrder: Int? = 0,
)

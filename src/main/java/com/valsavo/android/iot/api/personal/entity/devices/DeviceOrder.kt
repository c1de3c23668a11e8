/*
 * Holds room and favorite sort positions; Moshi generates its adapter, and absent keys default to
 * Int.MAX_VALUE.
 */
package com.valsavo.android.iot.api.personal.entity.devices

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceOrder(
    @Json(name = "room_order")
    var roomOrder: Int? = Int.MAX_VALUE,
    @Json(name = "favorite_order")
    var favoriteOrder: Int? = Int.MAX_VALUE
)

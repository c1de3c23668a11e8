package com.valsavo.android.iot.api.intercoms.entity

import com.valsavo.android.iot.api.intercoms.entity.devices.Parameters
import com.valsavo.android.iot.api.intercoms.entity.iotcameras.State
import com.squareup.moshi.Json

/**
 * IOT camera entity
 *
 */

data class IOTCameraEntity (
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val created_at: String,
    @Json(name = "natural_id") val natural_id: Long?,
    @Json(name = "sh_room_id") val sh_room_id: String?,
    @Json(name = "type") val type: String,
    @Json(name = "updated_at") val updated_at: String,
    @Json(name = "state") val state: State?,
    @Json(name = "parameters") val parameters: Parameters?,
)

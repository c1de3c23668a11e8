package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json
import com.valsavo.android.iot.api.personal.entity.iotcameras.Parameters
import com.valsavo.android.iot.api.personal.entity.iotcameras.State

/**
 * An IoT camera of a house as the personal API returns it: its state (status and stream
 * addresses), the user's parameters, and whether it streams over WebRTC.
 */
data class IOTCameraEntity(
    @Json(name = "id") val id: String,
    @Json(name = "created_at") val created_at: String,
    @Json(name = "natural_id") val natural_id: Long?,
    @Json(name = "sh_room_id") val sh_room_id: String?,
    @Json(name = "type") val type: String,
    @Json(name = "updated_at") val updated_at: String,
    @Json(name = "state") val state: State?,
    @Json(name = "parameters") val parameters: Parameters?,
    @Json(name = "webrtc_supported") val webrtcSupported: Boolean?,
)

/*
 * Holds one signed-in device session decoded by Moshi from JSON, mapping each snake_case key onto
 * a Kotlin property named by its @Json annotation.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Only clientApp may be null; tokenId is read as an Int and every other field as a non-null
 * String.
 */
data class ActiveSession(
    @Json(name = "active_time") val activeTime: String,
    @Json(name = "device_client_app") val clientApp: String?,
    @Json(name = "device_client_os") val clientOS: String,
    @Json(name = "device_client_uid") val clientUid: String,
    @Json(name = "device_client_version") val clientVersion: String,
    @Json(name = "device_name") val clientDeviceName: String,
    @Json(name = "last_oauth_access_token_id") val tokenId: Int,
    @Json(name = "location") val location: String,
    @Json(name = "remote_ip") val remoteIp: String
)

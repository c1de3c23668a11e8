/*
 * Maps an intercom relay from JSON with Moshi, binding each snake_case key to a camelCase property
 * through @Json.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Nests the per-user UserSettings; the SIP ex-user comes through here as a nullable String, while
 * Settings holds it as an Int.
 */
data class Relay(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "live_snapshot_url") val liveSnapshotUrl: String?,
    @Json(name = "rtsp_url") val rtspUrl: String?,
    @Json(name = "is_face_detection") val isFaceDetection: Boolean,
    @Json(name = "geo_unit_id") val geoUnitId: Int,
    @Json(name = "geo_unit_short_name") val geoUnitShortName: String,
    @Json(name = "sip_account_proxy") val sipAccountProxy: String?,
    @Json(name = "sip_account_ex_user") val sipAccountExUser: String?,
    @Json(name = "user_settings") val userSettings: UserSettings
)

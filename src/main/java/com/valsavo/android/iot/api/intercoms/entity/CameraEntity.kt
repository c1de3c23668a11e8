/*
 * Moshi model of a camera's JSON, mapped from snake_case keys.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * The id, name and geo unit short name are non-null; only the two URLs may be null.
 */
data class CameraEntity(
    @Json(name = "geo_unit_short_name")
    val geoUnitShortName: String,
    @Json(name = "id")
    val id: Int,
    @Json(name = "live_snapshot_url")
    val liveSnapshotUrl: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "rtsp_url")
    val rtspUrl: String?
)

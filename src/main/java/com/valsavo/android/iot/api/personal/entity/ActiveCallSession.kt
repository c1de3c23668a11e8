/*
 * Moshi model of a call session, in which @Json maps each snake_case key to a camelCase property.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

/**
 * Every property is nullable and the timestamps stay raw strings. targetRelays holds
 * ActiveCallSessionRelay entries, so callers must null-check each field before use.
 */
data class ActiveCallSession(
    @Json(name = "finished_at") val finishedAt: String?,
    @Json(name = "geo_unit_id") val geoUnitId: Int?,
    @Json(name = "geo_unit_short_name") val geoUnitShortName: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "identifier") val identifier: String?,
    @Json(name = "intercom_id") val intercomId: Int?,
    @Json(name = "intercom_name") val intercomName: String?,
    @Json(name = "notified_at") val notifiedAt: String?,
    @Json(name = "pickedup_at") val pickedupAt: String?,
    @Json(name = "proxy") val proxy: String?,
    @Json(name = "snapshot_url") val snapshotUrl: String?,
    @Json(name = "target_relays") val targetRelays: List<ActiveCallSessionRelay>?
)

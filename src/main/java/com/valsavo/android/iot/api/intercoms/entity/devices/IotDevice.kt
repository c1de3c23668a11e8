/*
 * Top-level device record that groups the identity and timestamps with the nested State and
 * Parameters objects.
 */
package com.valsavo.android.iot.api.intercoms.entity.devices

import com.squareup.moshi.Json

data class IotDevice(
    @Json(name = "id")
    var id: String,
    @Json(name = "natural_id")
    var naturalId: String?,
    @Json(name = "type")
    var type: String?,
    @Json(name = "created_at")
    var createdAt: String?,
    @Json(name = "updated_at")
    var updatedAt: String?,
    @Json(name = "state")
    var state: State?,
    @Json(name = "parameters")
    var parameters: Parameters?
)

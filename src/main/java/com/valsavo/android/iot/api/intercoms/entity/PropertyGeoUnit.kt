package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

/**
 * Property GEO unit entity.
 *
 */
data class PropertyGeoUnit(
    @Json(name = "id") val id: Int,
    @Json(name = "post_name") val postName: String,
    @Json(name = "type") val type: String,
)

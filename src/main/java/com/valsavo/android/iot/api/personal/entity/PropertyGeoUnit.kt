/*
 * Moshi maps a JSON object with an integer id and string post_name and type.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class PropertyGeoUnit(
    @Json(name = "id")
    val id: Int,
    @Json(name = "post_name")
    val postName: String,
    @Json(name = "type")
    val type: String
)

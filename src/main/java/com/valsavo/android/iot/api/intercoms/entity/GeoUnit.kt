/*
 * Pairs a unit's numeric id with its full_name string, decoded by Moshi.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class GeoUnit(
  @param:Json(name = "full_name") val fullName: String,
  @param:Json(name = "id") val id: Int,
)

/*
 * Describes a device to Moshi, which maps each snake_case JSON key to a property through its @Json
 * name.
 */
package com.valsavo.android.iot.api.intercoms.entity

import com.squareup.moshi.Json

data class CustomerDevice(
  @param:Json(name = "kind") val kind: String,
  @param:Json(name = "name") val name: String,
  @param:Json(name = "os") val os: String,
  @param:Json(name = "push_settings_attributes")
  val pushSettingsAttributes: List<PushSettingsAttribute>,
  @param:Json(name = "uid") val uid: String,
)

/*
 * Moshi maps each JSON key named in @Json onto one customer device, including its list of push
 * settings.
 */
package com.valsavo.android.iot.api.personal.entity

import com.squareup.moshi.Json

data class CustomerDevice(
	@Json(name = "kind") val kind: String,
	@Json(name = "name") val name: String,
	@Json(name = "os") val os: String,
	@Json(name = "push_settings_attributes") val pushSettingsAttributes: List<PushSettingsAttribute>,
	@Json(name = "uid") val uid: String
)

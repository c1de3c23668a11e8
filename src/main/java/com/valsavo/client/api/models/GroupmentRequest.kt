/*
 * Gson body naming a device group and listing its member device ids.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The Kotlin names image and settings are written as the JSON keys icon and custom_data.
 */
@Keep
data class GroupmentRequest(
	val name: String,
	val type: String,
	@SerializedName("icon")
	val image: String,
	val room: String,
	@SerializedName("custom_data")
	val settings: JsonObject,
	@SerializedName("devices_ids")
	val deviceIds: List<String>
)

/*
 * Gson model whose snake_case field names serve directly as JSON keys, without SerializedName.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
data class GroupmentResponse (
	val id: String,
	val house_id: String,
	val name: String,
	val type: String,
	val icon: String,
	val room: String,
	val custom_data: JsonObject
)

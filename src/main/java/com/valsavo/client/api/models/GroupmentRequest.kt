package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.JsonObject

@Keep
data class GroupmentRequest(
	val name: String,
	val type: String,
	val icon: String,
	val room: String,
	val custom_data: JsonObject,
	val devices_ids: List<String>
)

/*
 * Gson body of optional house settings, including a nested location.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.valsavo.client.database.entities.Location

/**
 * location reuses the Location database entity, whose fields set the shape of that nested JSON
 * object.
 */
@Keep
data class HouseEditBody(

	@SerializedName("show_hidden")
	val showHidden: Boolean? = null,

	@SerializedName("timezone")
	val timezone: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("location")
	val location: Location? = null
)

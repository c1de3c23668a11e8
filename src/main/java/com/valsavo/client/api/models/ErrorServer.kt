/*
 * Gson model for a server error payload with optional error and error_description strings.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ErrorServer(

	@SerializedName("error_description")
	val errorDescription: String? = null,

	@SerializedName("error")
	val error: String? = null
)

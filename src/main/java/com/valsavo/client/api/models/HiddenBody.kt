/*
 * Gson body holding one optional hidden flag under the key hidden.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HiddenBody(

	@SerializedName("hidden")
	val hidden: Boolean? = null
)

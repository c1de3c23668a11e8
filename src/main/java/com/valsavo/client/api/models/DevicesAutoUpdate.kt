/*
 * Gson body holding one optional flag under the JSON key devices_auto_update.
 */
package com.valsavo.client.api.models

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DevicesAutoUpdate(
	@SerializedName("devices_auto_update")
	val devicesAutoUpdate: Boolean? = null

)

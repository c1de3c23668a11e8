/*
 * Gson body carrying the auto_update_firmwares on/off flag.
 */
package com.valsavo.client.model.pojo

import com.google.gson.annotations.SerializedName

data class AutoUpdateSettings(@field:SerializedName("auto_update_firmwares") val isAutoUpdateEnable: Boolean)

/*
 * Request body that turns the device on or off, sent as "power_on".
 */
package com.valsavo.client.api.models.teplolux

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class SwitchDeviceStateRequest(@SerializedName("power_on") val isEnable: Boolean) {
    inner class Response {}
}

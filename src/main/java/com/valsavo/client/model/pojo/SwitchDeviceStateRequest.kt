/*
 * Request body turning device power on or off via power_on.
 */
package com.valsavo.client.model.pojo

import com.google.gson.annotations.SerializedName

class SwitchDeviceStateRequest(@field:SerializedName("power_on") val isEnable: Boolean) {
    inner class Response
}

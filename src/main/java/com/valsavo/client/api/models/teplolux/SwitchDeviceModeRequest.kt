/*
 * Request body naming the device mode to switch to; its Response class is empty.
 */
package com.valsavo.client.api.models.teplolux

import androidx.annotation.Keep

@Keep
class SwitchDeviceModeRequest(val mode: String) {
    inner class Response {}
}

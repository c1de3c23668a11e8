/*
 * Request body carrying the device mode string to switch to.
 */
package com.valsavo.client.model.pojo

class SwitchDeviceModeRequest(val mode: String) {
    inner class Response
}

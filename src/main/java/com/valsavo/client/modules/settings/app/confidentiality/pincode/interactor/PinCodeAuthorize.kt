/*
 * Adds dropping the pin and asking about pin authorization to the pin setting.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor

interface PinCodeAuthorize : PinCodeSettingApp {
    fun droppedPinCode()
    fun hasAuthorizeByPinCode(): Boolean
}

/*
 * Commands that drive the pin flows; each one reports its outcome through pinCodeState instead of
 * a return value.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor

import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState
import kotlinx.coroutines.flow.SharedFlow

interface PinCodeStateChangeable {

    fun addPinCode(pin: Int)
    fun authorize(pin: Int)
    fun changePin(pin: Int)
    fun droppedPinCode()
    fun droppedPinCodeByInsert(pin: Int)
    val pinCodeState: SharedFlow<PinCodeState>

    fun setAuthorizeByPinCode()
}

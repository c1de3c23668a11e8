/*
 * Copies the pin-code interactor's hasPinCode flow into a state flow that callers read through
 * getHasPinCode. Collection starts once, from init, and stops when viewModelScope is cleared.
 */
package com.valsavo.client.modules.settings.app.confidentiality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeSettingApp
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ConfidentialityViewModel (
    private val pinCodeInteractor: PinCodeSettingApp,
): ViewModel() {
    /**
     * Starts false, so readers see no pin code until the interactor emits its first value.
     */
    private val hasPinCodeState = MutableStateFlow<Boolean>(false)

    private val hasPinCodeFlow = hasPinCodeState.asStateFlow()

    init {
        subscribeHasPinCode()
    }

    private fun subscribeHasPinCode() = viewModelScope.launch(dispatcherIO) {
        // launchIn starts a separate collector in viewModelScope, so the outer dispatcherIO
        // coroutine only launches it and ends.
        pinCodeInteractor.hasPinCode.onEach {
            hasPinCodeState.value = it
        }.launchIn(viewModelScope)
    }

    fun getHasPinCode(): StateFlow<Boolean> = hasPinCodeFlow
}

/*
 * Mirrors whether a PIN code is set, read from pinCodeSettingApp.hasPinCode, into a read-only
 * state flow for the help settings screen. Collection starts from init and runs in viewModelScope
 * until the view model is cleared.
 */
package com.valsavo.client.modules.settings.app.help

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeSettingApp
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class HelpAppSettingsViewModel(
    private val pinCodeSettingApp: PinCodeSettingApp,
) : ViewModel() {

    /**
     * Reads false until the first value from the interactor arrives.
     */
    private val hasPinCodeState = MutableStateFlow(false)
    val hasPinCode = hasPinCodeState.asStateFlow()

    init {
        subscribeHasPinCode()
    }

    private fun subscribeHasPinCode() = viewModelScope.launch(dispatcherIO) {
        pinCodeSettingApp.hasPinCode
            .onEach { hasPinCode ->
                hasPinCodeState.value = hasPinCode
            }
            .launchIn(viewModelScope)
    }

}

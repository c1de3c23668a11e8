/*
 * Exposes whether a pin code is set as a read-only state flow for the UI. It starts as false and
 * follows the interactor's hasPinCode flow from the moment init starts collecting it in
 * viewModelScope.
 */
package com.valsavo.client.modules.settings.app.security

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeSettingApp
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class SecuritySettingsAppViewModel(
    private val pinCodeInteractor: PinCodeSettingApp,
) : ViewModel() {

    private val hasPinCodeState = MutableStateFlow(false)

    val hasPinCode = hasPinCodeState.asStateFlow()

    init {
        subscribeHasPinCode()
    }

    // Mirrors the interactor's pin code presence into the local state flow
    private fun subscribeHasPinCode() =
        viewModelScope.launch(dispatcherIO) {
            // launchIn starts a separate coroutine in viewModelScope, so collection runs on that
            // scope's own dispatcher rather than dispatcherIO, and the outer launch finishes at
            // once.
            pinCodeInteractor.hasPinCode
                .onEach { hasPinCodeState.value = it }
                .launchIn(viewModelScope)
        }
}

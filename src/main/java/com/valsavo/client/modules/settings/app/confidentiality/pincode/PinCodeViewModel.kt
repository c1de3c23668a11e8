/*
 * Screen state and actions for one PIN operation. The interactor's state stream is copied into
 * pinCodeState, which starts as Loading until the interactor emits, and setPinCode routes each
 * entered PIN to the interactor call that matches the operation fixed at construction.
 * droppedPinCode is the one path that sets state directly: it logs out, signs every controller out
 * and then publishes Drop.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valsavo.client.modules.authorization.AuthRepository
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor.PinCodeStateChangeable
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeOperation
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState
import com.valsavo.client.repositories.analytics.FirebaseAnalytics
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PinCodeViewModel(
    private val operation: PinCodeOperation,
    private val pinCodeInteractor: PinCodeStateChangeable,
    private val controllerConnectionManager: ControllerConnectionManager,
) : ViewModel() {

    /**
     * tryEmit on a MutableStateFlow never fails or suspends, and a value equal to the current one
     * is not delivered again to collectors.
     */
    private val mutableStateFlow = MutableStateFlow<PinCodeState>(PinCodeState.Loading)
    val pinCodeState: StateFlow<PinCodeState> = mutableStateFlow.asStateFlow()

    init {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        pinCodeInteractor.pinCodeState
            .onEach {
                mutableStateFlow.tryEmit(it)
            }
            .launchIn(viewModelScope)
    }

    /**
     * The returned Job lets the caller wait for or cancel the logout. Drop is emitted only after
     * logout and every controller sign-out have run; if one of them throws, the coroutine ends
     * before Drop is set.
     */
    fun droppedPinCode(): Job {
        return viewModelScope.launch(context = dispatcherIO) {
            FirebaseAnalytics.logLogoutFrom("action_logout_dropped_pincode")
            AuthRepository.logout()
            ControllerRepository.getControllers().forEach {
                controllerConnectionManager.signOut(it.naturalId)
            }
            mutableStateFlow.tryEmit(PinCodeState.Drop)
        }
    }

    fun setAuthorizeByPinCode() {
        pinCodeInteractor.setAuthorizeByPinCode()
    }

    fun setPinCode(pin: Int) {
        // Example: with Remove, entering 1234 calls droppedPinCodeByInsert(1234); this method
        // itself returns nothing.
        when (operation) {
            PinCodeOperation.Add -> pinCodeInteractor.addPinCode(pin)
            PinCodeOperation.Auth -> pinCodeInteractor.authorize(pin)
            PinCodeOperation.Change -> pinCodeInteractor.changePin(pin)
            PinCodeOperation.Remove -> pinCodeInteractor.droppedPinCodeByInsert(pin)
        }
    }
}

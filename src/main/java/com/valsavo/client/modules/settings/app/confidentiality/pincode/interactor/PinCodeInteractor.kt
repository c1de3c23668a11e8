/*
 * Runs the pin-code flows for adding, checking, changing and removing a pin. The pin is stored
 * through PinCodeEncrypted, and each step is reported as a PinCodeState. Collecting pinCodeState
 * triggers reset, which loads the stored pin and clears any half-finished entry. A screen must
 * therefore subscribe before sending pins, since storedPin is UNKNOWN until then.
 * authorizedByPinCode is an in-memory flag that only setAuthorizeByPinCode raises.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.interactor

import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState.Completed
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState.Fail
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState.Loading
import com.valsavo.client.modules.settings.app.confidentiality.pincode.state.PinCodeState.WaitSelect
import com.valsavo.client.modules.settings.app.confidentiality.pincode.util.PinCodeEncrypted
import com.valsavo.client.strings.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onSubscription

/**
 * Interactor for pin-code functionality.
 */
class PinCodeInteractor(
    private val pinCodeStorage: PinCodeEncrypted
) : PinCodeStateChangeable, PinCodeAuthorize {

    companion object {
        /**
         * Sentinel for "no pin" in storedPin, pendingPin and the value read back from storage.
         */
        private const val UNKNOWN = -1
    }

    /**
     * Set once the old pin is confirmed in changePin, and cleared only by reset.
     */
    private var changeVerified = false
    private var authorizedByPinCode = false
    private var storedPin = UNKNOWN
    private var pendingPin = UNKNOWN

    /**
     * Seeded from storage at construction, before any subscriber has called reset.
     */
    private val _hasPinCode = MutableStateFlow(pinCodeStorage.readPinCode() != UNKNOWN)

    override val hasPinCode: StateFlow<Boolean> = _hasPinCode.asStateFlow()

    /**
     * Holds only the latest state, so an emit equal to the current value, such as Completed twice,
     * is not delivered again.
     */
    private val _pinCodeState = MutableStateFlow<PinCodeState>(Loading)

    // Every new subscriber reloads the stored pin and starts from Loading.
    override val pinCodeState: SharedFlow<PinCodeState> =
        _pinCodeState.asSharedFlow()
            .onSubscription { reset() }

    /**
     * The Loading emit reaches every current collector too, because they all share one state flow.
     */
    private fun reset() {
        storedPin = pinCodeStorage.readPinCode()
        pendingPin = UNKNOWN
        _pinCodeState.tryEmit(Loading)
        changeVerified = false
        _hasPinCode.value = storedPin != UNKNOWN
    }

    /**
     * The first call stores the entry and asks for a repeat. For example, 1234 then 1234 writes
     * the pin, while 1234 then 4321 fails and keeps 1234 as the value to match.
     */
    override fun addPinCode(pin: Int) {
        when (pendingPin) {
            UNKNOWN -> {
                pendingPin = pin
                _pinCodeState.tryEmit(WaitSelect(R.string.repeat_pin_code))
            }

            pin -> {
                pinCodeStorage.writePinCode(pin)
                _hasPinCode.value = true
                _pinCodeState.tryEmit(Completed)
            }

            else -> {
                _pinCodeState.tryEmit(Fail(R.string.pin_code_not_match))
            }
        }
    }

    /**
     * Only reports the result; the authorized flag is set separately through
     * setAuthorizeByPinCode.
     */
    override fun authorize(pin: Int) {
        if (pin == storedPin) {
            _pinCodeState.tryEmit(Completed)
        } else {
            _pinCodeState.tryEmit(Fail(R.string.incorrect_pin))
        }
    }

    /**
     * Works in two phases: the old pin must match storedPin, then the new pin is entered twice as
     * in addPinCode. storedPin and hasPinCode stay unchanged until the next reset.
     */
    override fun changePin(pin: Int) {
        if (!changeVerified) {
            if (pin == storedPin) {
                changeVerified = true
                _pinCodeState.tryEmit(WaitSelect(R.string.create_new_pin_code))
            } else {
                _pinCodeState.tryEmit(Fail(R.string.pin_code_not_match))
            }
        } else {
            when (pendingPin) {
                UNKNOWN -> {
                    pendingPin = pin
                    _pinCodeState.tryEmit(WaitSelect(R.string.repeat_new_pin_code))
                }

                pin -> {
                    pinCodeStorage.writePinCode(pendingPin)
                    _pinCodeState.tryEmit(Completed)
                }

                else -> {
                    _pinCodeState.tryEmit(Fail(R.string.pin_code_not_match))
                }
            }
        }
    }

    override fun droppedPinCode() {
        pinCodeStorage.droppedPinCode()
        authorizedByPinCode = false
        reset()
    }

    /**
     * The also block runs after reset has emitted Loading, so the final state is Completed and the
     * flag is false whatever storage reads back.
     */
    override fun droppedPinCodeByInsert(pin: Int) {
        when (storedPin == pin) {
            true -> droppedPinCode().also {
                _hasPinCode.value = false
                _pinCodeState.tryEmit(Completed)
            }

            false -> _pinCodeState.tryEmit(Fail(R.string.incorrect_pin))
        }
    }

    override fun hasAuthorizeByPinCode(): Boolean {
        return authorizedByPinCode
    }

    override fun setAuthorizeByPinCode() {
        authorizedByPinCode = true
    }

}

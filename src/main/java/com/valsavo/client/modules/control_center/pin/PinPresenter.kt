/*
 * Checks a new PIN, asks ControlCenterManager to change it, and waits for the result as a local
 * broadcast that carries a ChangePinResponse under "data". The receiver is registered when the
 * presenter is built and stays until destroyPresenter. If the status is true, it shows success and
 * saves the PIN into the active house's controller. Otherwise it shows a generic error. The pin
 * field holds the value from changePin until the broadcast arrives.
 */
package com.valsavo.client.modules.control_center.pin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.IntentCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.repositories.devices.controller.ControllerRepository
import com.valsavo.client.repositories.house.getController
import com.valsavo.client.utils.coroutines.applicationScope

import kotlinx.coroutines.launch

import org.koin.core.component.inject

import valsavo.tag.functional.ChangePinResponse

@StabilityInferred(parameters = 0)
class PinPresenter : BasePresenter<PinView>() {
    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val broadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(ValsavoApplication.context)

    /**
     * Set by changePin just before the request is sent. The receiver reads it back on success.
     */
    private lateinit var pin: String

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Intents without a ChangePinResponse under "data" are ignored.
            intent?.let { IntentCompat.getParcelableExtra(it, "data", ChangePinResponse::class.java) }?.let {
                if (it.status) {
                    view?.showSuccess()
                    setNewPin(pin)
                } else {
                    view?.showError(com.valsavo.client.strings.R.string.common_error_key)
                }
            }
        }
    }

    init {
        broadcastManager.registerReceiver(receiver, IntentFilter("com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS"))
    }

    // Stores the new PIN in the active house's controller and refreshes its requisites. This runs
    // in applicationScope: showSuccess closes this screen, which cancels presenterScope.
    private fun setNewPin(newPin: String) {
        applicationScope.launch {
            val housePin = houseManager.getActiveHouse() ?: return@launch
            val controller = housePin.getController() ?: return@launch
            controller.pin = newPin
            ControllerRepository.modifyController(controller)
            controlCenterManager.getControllerRequisites()
        }
    }

    fun changePin(
        old: String,
        pin: String,
        rePin: String
    ) {
        // The match check runs first. For example, "1234" against "1243" reports a mismatch even
        // though both are four digits.
        if (pin != rePin) {
            view?.showError(com.valsavo.client.strings.R.string.camera_pass_not_match)
            return
        }

        // matches needs the whole string to fit, so "1234" passes while "123", "12345" and "12a4"
        // fail.
        if (!Regex("\\d{4}").matches(pin)) {
            view?.showError(com.valsavo.client.strings.R.string.pin_4_digits)
            return
        }
        this.pin = pin
        // The old PIN is not checked here and is sent exactly as typed.
        controlCenterManager.changePin(old, pin)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        // Unregistering here stops the receiver from outliving the presenter and reaching a dead
        // view.
        broadcastManager.unregisterReceiver(receiver)
    }
}

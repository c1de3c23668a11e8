/*
 * Checks a new PIN and asks ValsavoManager to change it. The result arrives as a local broadcast,
 * and the receiver for it is registered when the presenter is built and removed in
 * destroyPresenter. On success the view is told and the PIN is saved on the active house's
 * controller.
 */
package com.valsavo.client.ui.tsu.pin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.house.HouseManager
import com.valsavo.client.repositories.ControllerRepository
import valsavo.tag.functional.ChangePinResponse

class PinPresenter : BasePresenter<PinView>() {
    private val valsavoManager = ValsavoManager.getInstance()
    private lateinit var pin: String
    private val broadcastManager: LocalBroadcastManager =
        LocalBroadcastManager.getInstance(ValsavoApplication.getContext())
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing "data" extra is ignored. view may be null while the
            // screen is unbound, but the PIN is still stored.
            intent?.getParcelableExtra<ChangePinResponse>("data")?.apply {
                if (status) {
                    view?.showSuccess()
                    setNewPin(pin)
                } else {
                    view?.showError(R.string.common_error_key)
                }
            }
        }
    }

    private fun setNewPin(pin: String) {
        // Nothing is saved if there is no active house or it has no controller.
        HouseManager.getInstance().activeHouse?.controller?.let {
            it.pin = pin
            ControllerRepository.modifyController(it)
            ValsavoManager.getInstance().getControllerRequisites()
        }
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        broadcastManager.unregisterReceiver(receiver)
    }

    init {
        broadcastManager.registerReceiver(receiver, IntentFilter("com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS"))
    }

    /**
     * The checks run in order. "1234" against "1243" fails the match check first. "123" entered
     * twice fails the regex, because matches needs the whole string to be exactly four digits.
     * Only after both checks pass is pin kept for the receiver.
     */
    fun changePin(old: String, pin: String, rePin: String) {
        if (pin != rePin) {
            view?.showError(R.string.camera_pass_not_match)
        } else if (!pin.matches("\\d{4}".toRegex())) {
            view?.showError(R.string.pin_4_digits)
        } else {
            this.pin = pin
            valsavoManager.changePin(old, pin)
        }
    }
}

/*
 * Drives the controller settings screen. At construction it asks the control center manager for
 * connection requisites. It accepts them from a local broadcast only when their cleaned controller
 * id matches the active house's controller, and keeps the latest ones in a state flow that the
 * view renders. Controller availability, pushed by a listener and seeded on bind, is reduced to a
 * connected flag. Each switch to connected requests Wi-Fi status and asks for requisites again if
 * none have arrived. The broadcast receiver lives from init to destroyPresenter, while the
 * listener and both collectors are set up in bind.
 */
package com.valsavo.client.modules.settings.cc

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.core.content.IntentCompat

import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.InternalControllerInteractor
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.hasController
import com.valsavo.client.repositories.house.getController
import com.valsavo.libnetjv.wrapers.ControllerAvailability

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.koin.core.component.inject

import valsavo.tag.functional.GetCcConnectionRequisitesResponse

class CCSettingsPresenter : BasePresenter<CCSettingsView>() {
    private val controlCenterManager by Di.inject<ControlCenterManager>()

    private val connectionManager by Di.inject<ControllerConnectionManager>()
    private val broadcastManager = LocalBroadcastManager.getInstance(ValsavoApplication.context)
    /**
     * A state flow keeps only distinct values, so repeated true or false emissions reach
     * showConnected once, and tryEmit on it never fails.
     */
    private val connectedState = MutableStateFlow(connectionManager.isReady)
    private val connectionStatusListener = object : ControllerConnectionManager.IOnControllerConnectionStatus {
        override fun onControllerConnectionStatus(availability: ControllerAvailability?, ip: String?) {
            // A null availability counts as NONE, so only a concrete non-NONE value means
            // connected.
            connectedState.tryEmit((availability ?: ControllerAvailability.NONE) != ControllerAvailability.NONE)
        }
    }
    private val interactor = InternalControllerInteractor()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A coroutine is needed because emitting into the state flow is a suspending call.
            presenterScope.launch {
                if (intent == null) return@launch
                val data = IntentCompat.getParcelableExtra(
                    intent,
                    "data",
                    GetCcConnectionRequisitesResponse::class.java
                ) ?: return@launch

                val activeHouse = houseManager.getActiveHouse() ?: return@launch
                if (!activeHouse.hasController()) return@launch

                val controller = activeHouse.getController() ?: return@launch

                // Ignore requisites that belong to a controller other than the active house's one
                if (interactor.getCleanId(data.cc_id) != interactor.getCleanId(controller.naturalId)) return@launch

                requisitesFlow.emit(data)
            }
        }
    }

    /**
     * Stays null until the first matching broadcast, and is declared before init so it is
     * initialized by the time the receiver is registered.
     */
    private val requisitesFlow = MutableStateFlow<GetCcConnectionRequisitesResponse?>(null)

    init {
        val intentFilter = IntentFilter("com.valsavo.client.action.ACTION_GET_CC_REQUISITES")
        broadcastManager.registerReceiver(receiver, intentFilter)

        controlCenterManager.getControllerRequisites()
    }

    private fun bindRequisites() {
        requisitesFlow.filterNotNull()
            .onEach {
                // The initial null is filtered out, but individual fields may still be null and
                // are passed on as they are.
                view?.showRequisites(it.pin, it.qr_code, it.homekit_password)
            }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    private fun subscribeConnectionState() {
        connectedState.filterNotNull()
            .onEach { connected ->
                view?.showConnected(connected)

                if(connected) {
                    // Requisites are fetched again only if none have arrived yet, while Wi-Fi
                    // status is requested on every change to connected.
                    if (requisitesFlow.value == null)
                        controlCenterManager.getControllerRequisites()
                    controlCenterManager.getWifiStatus()
                }
            }.flowOn(Dispatchers.Main)
            .launchIn(presenterScope)
    }

    override fun destroyPresenter() {
        super.destroyPresenter()
        broadcastManager.unregisterReceiver(receiver)
    }

    fun qrClicked() {
        // Does nothing until requisites have been received.
        val requisites = requisitesFlow.value ?: return
        view?.openQR(requisites.qr_code)
    }

    override fun unbind() {
        super.unbind()
        connectionManager.unregisterControllerConnectionListener(connectionStatusListener)
    }

    override fun bind(view: CCSettingsView) {
        super.bind(view)
        connectionManager.registerControllerConnectionListener(connectionStatusListener)
        bindRequisites()
        subscribeConnectionState()

        // Seeds the flag from the current availability so the view gets a status without waiting
        // for a listener callback.
        val currentAvailability = controlCenterManager.controllerConnectionManager.getAvailability()
            ?: ControllerAvailability.NONE
        connectedState.tryEmit(currentAvailability != ControllerAvailability.NONE)
    }
}

/*
 * Reports and changes the on/off state of the lamp with a given natural id, through the
 * "lamp:on[0]" property. isPowerOn emits the device's cached value first, then each matching
 * pushed text message, until the collector cancels. togglePower either sends the value given or,
 * for null, inverts the lamp's cached flag.
 */
package com.valsavo.client.modules.devices.wifi.rgblamp

import com.valsavo.client.base.devices.wifi.model.WifiLamp
import com.valsavo.client.modules.devices.interactor.LampInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class RGBLampInteractor : LampInteractor {
    override fun isPowerOn(naturalId: String): Flow<Boolean> = callbackFlow {
        // Each collection gets its own listener bound to its own producer scope.
        val listener = ITextMessageListener { id, map -> onLampMessage(naturalId, this, id, map) }
        // Subscribing before reading the cached state means an update arriving in between is still
        // delivered.
        DeviceManager.subscribeTextMessage(listener)
        val device = DeviceManager.getDeviceByNaturalId(naturalId)
        if (device != null) {
            // A missing or non-Boolean cached value reads as off, as does an unknown device.
            trySend((device.currentState["lamp:on[0]"] as? Boolean) ?: false)
        } else {
            trySend(false)
        }
        awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        if (isOn == null) {
            // A null isOn means toggle: an unknown device, or one that isn't a WifiLamp, gets no
            // command.
            val lamp = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiLamp ?: return
            // The send runs in RequestManager's own scope, so this function returns without
            // waiting for it.
            RequestManager.requestManagerScope.launch {
                RequestManager.send(
                    naturalId = naturalId,
                    command = "lamp:on[0]",
                    value = !lamp.powerLamp
                )
            }
        } else {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(
                    naturalId = naturalId,
                    command = "lamp:on[0]",
                    value = isOn
                )
            }
        }
    }

    private fun onLampMessage(
        naturalId: String,
        scope: ProducerScope<Boolean>,
        id: String,
        map: Map<String, Any>
    ) {
        // Messages about other devices are ignored.
        if (id != naturalId) return
        if (map.containsKey("lamp:on[0]")) {
            scope.trySend(map["lamp:on[0]"] as Boolean)
        }
    }
}

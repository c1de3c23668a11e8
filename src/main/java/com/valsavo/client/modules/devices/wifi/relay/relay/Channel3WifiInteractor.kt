/*
 * Exposes the third channel, relay:on[2], of a Strip3 power strip as a stream of on/off values and
 * as a toggle command. isPowerOn reads PowerStrip.isPowerRelay3 from DeviceManager at start and
 * again whenever a text message for the device mentions that key. togglePower sends the new value
 * through RequestManager in RequestManager's own coroutine scope.
 */
package com.valsavo.client.modules.devices.wifi.relay.relay

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class Channel3WifiInteractor: RelayInteractor {

    /**
     * Presence of the key is enough to trigger a re-read, and its value is not read here.
     */
    private fun isRelay3On(currentState: Map<String, Any?>): Boolean {
        return currentState.containsKey("relay:on[2]")
    }

    /**
     * Only Strip3 devices read isPowerRelay3; every other type reports false.
     */
    private fun readStripPowerState(device: WifiDevice): Boolean {
        val value = when  {
            DeviceType.isTypeOf(DeviceType.deviceTypeFromString(device.deviceType), DeviceType.Strip3)  -> {
                (device as PowerStrip).isPowerRelay3
            }
            else -> false
        }
        return value
    }

    /**
     * The listener is registered before the first emission, so a message arriving in between is
     * not lost. An unknown device gives false as the first value. awaitClose unsubscribes the
     * listener when collection stops.
     */
    override fun isPowerOn(naturalId: String): Flow<Boolean> = callbackFlow {
        val listener = ITextMessageListener { deviceId, currentState ->
            if (deviceId == naturalId && isRelay3On(currentState)) {
                val device = DeviceManager.getDeviceByNaturalId(naturalId)
                device?.let {
                    trySend(readStripPowerState(it))
                }
            }
        }
        DeviceManager.subscribeTextMessage(listener)

        val device = DeviceManager.getDeviceByNaturalId(naturalId)
        if (device != null) {
            trySend(readStripPowerState(device))
        } else {
            trySend(false)
        }
        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    /**
     * When isOn is null, the current flag is inverted: with isPowerRelay3 false, true is sent. A
     * device that is not a PowerStrip, or a PowerStrip whose type is not Strip3, sends nothing.
     */
    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        val model = DeviceManager.getDeviceByNaturalId(naturalId) as? PowerStrip ?: return
        when  {
            DeviceType.isTypeOf(DeviceType.deviceTypeFromString(model.deviceType), DeviceType.Strip3)  -> {
                val value = isOn ?: !model.isPowerRelay3
                // The send runs as a new coroutine in RequestManager's scope. This function
                // therefore returns before the request completes, and the caller does not see its
                // outcome.
                RequestManager.requestManagerScope
                    .launch {
                        RequestManager.send(naturalId, "relay:on[2]", value)
                    }
            }
        }
    }

}

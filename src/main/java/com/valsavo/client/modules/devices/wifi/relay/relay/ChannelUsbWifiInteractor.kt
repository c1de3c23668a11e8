/*
 * Reads and sets one relay channel of a Wi-Fi power strip, keyed "relay:on[3]", only for devices
 * whose type matches Strip3. isPowerOn turns DeviceManager's text-message callbacks into a Flow of
 * the strip's isPowerRelay4 flag. togglePower sends a new value through RequestManager. Both look
 * the device up by natural id on every call.
 */
package com.valsavo.client.modules.devices.wifi.relay.relay

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.PowerStrip
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class ChannelUsbWifiInteractor : RelayInteractor {

    /**
     * Only checks that the update carries this channel's key; the emitted value comes from the
     * stored device, not from the map.
     */
    fun hasRelayOnKey(currentState: Map<String, Any>): Boolean {
        return currentState.containsKey("relay:on[3]")
    }

    fun isStripPowerOn(device: WifiDevice): Boolean {
        return when {
            // Any other type yields false, so a non-strip device always reads as off.
            DeviceType.isTypeOf(DeviceType.deviceTypeFromString(device.deviceType), DeviceType.Strip3) -> (device as PowerStrip).isPowerRelay4
            else -> false
        }
    }

    // Emits the current relay state, then again on every matching text message until the flow is closed.
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun isPowerOn(naturalId: String): Flow<Boolean> = callbackFlow {
        val listener: ITextMessageListener = ITextMessageListener { resultNaturalId, currentState ->
            if (resultNaturalId == naturalId && hasRelayOnKey(currentState)) {
                val device = DeviceManager.getDeviceByNaturalId(naturalId)
                if (device != null) {
                    trySend(isStripPowerOn(device)).isSuccess
                }
            }
        }

        // Subscribing before the first read keeps an update that arrives between the two steps
        // from being lost.
        DeviceManager.subscribeTextMessage(listener)

        val device = DeviceManager.getDeviceByNaturalId(naturalId)
        if (device != null) {
            trySend(isStripPowerOn(device)).isSuccess
        } else {
            // An unknown id still emits false, so collectors always get a first value.
            trySend(false).isSuccess
        }

        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        // A missing device or one that is not a PowerStrip makes this a silent no-op.
        val device = DeviceManager.getDeviceByNaturalId(naturalId) as? PowerStrip ?: return

        val deviceType = DeviceType.deviceTypeFromString(device.deviceType)
        if (DeviceType.isTypeOf(deviceType, DeviceType.Strip3)) {
            // A null isOn flips the current state: if isPowerRelay4 is true, false is sent.
            val mode = isOn ?: !device.isPowerRelay4

            // The send runs in RequestManager's own scope, so this returns before it finishes and
            // its failures never reach the caller.
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "relay:on[3]", mode)
            }
        }
    }
}

/*
 * Reports and switches the power of one relay channel on a Wi-Fi device held by DeviceManager.
 * isPowerOn emits the current state, then re-reads the device whenever DeviceManager delivers a
 * relay message for that id. togglePower sends a relay:on request through RequestManager. Both
 * pick the channel from the device type: two-channel relays and WallSwitch2 use index 1, while
 * outlets, one-channel relays, WallSwitch1 and Strip3 use index 0.
 */
package com.valsavo.client.modules.devices.wifi.relay.relay

import com.valsavo.client.base.devices.base.devices.helper.isOutletDevicesTypes
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay1k
import com.valsavo.client.base.devices.base.devices.helper.isWifiRelay2k
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.interactor.RelayInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class Channel1WifiInteractor : RelayInteractor {

    override fun isPowerOn(naturalId: String): Flow<Boolean> = callbackFlow {

        // The value sent comes from DeviceManager's stored device, not from the message map; the
        // map only decides which messages trigger a re-read.
        fun onStateMessage(state: String, currentState: Map<String, Any>) {
            if (state == naturalId && isAnyChannelOn(currentState)) {
                DeviceManager.getDeviceByNaturalId(naturalId)
                    ?.also { device -> trySend(isChannelPowerOn(device)) }
            }
        }

        val listener = ITextMessageListener { state, currentState ->
            onStateMessage(
                state,
                currentState
            )
        }

        // Subscribing before reading the initial state means an update that arrives in between
        // still reaches the flow.
        DeviceManager.subscribeTextMessage(listener)

        val device = DeviceManager.getDeviceByNaturalId(naturalId)
        if (device != null) {
            trySend(isChannelPowerOn(device))
        } else {
            // An unknown id reports off instead of emitting nothing.
            trySend(false)
        }

        // Keeps the flow open until the collector cancels, then removes the listener so
        // DeviceManager holds no stale reference.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    private fun isAnyChannelOn(currentState: Map<String, Any>): Boolean {
        return currentState.containsKey("relay:on[0]") || currentState.containsKey("relay:on[1]")
    }

    private fun isChannelPowerOn(device: WifiDevice): Boolean {
        return if (device.deviceType.isOutletDevicesTypes() || device.deviceType.isWifiRelay1k() || DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(device.deviceType),
                listOf(DeviceType.WallSwitch1, DeviceType.Strip3)
            )
        ) {
            (device as WifiRele).isPowerRelay
        } else if (device.deviceType.isWifiRelay2k() || DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(device.deviceType),
                DeviceType.WallSwitch2
            )
        ) {
            (device as WifiRele).isPowerRelay1
        } else {
            // Device types outside both groups always read as off.
            false
        }
    }


    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        val device = DeviceManager.getDeviceByNaturalId(naturalId)

        // Ids that are unknown or not a WifiRele are ignored, and no request is sent.
        if (device !is WifiRele) return

        val isPositive: Boolean
        if (device.deviceType.isWifiRelay2k() || DeviceType.isTypeOf(DeviceType.deviceTypeFromString(device.deviceType), DeviceType.WallSwitch2)) {

            // A null isOn toggles the channel: with isPowerRelay1 true, false is sent for
            // relay:on[1].
            isPositive = isOn ?: !device.isPowerRelay1

            RequestManager.sendRequest(naturalId, "relay:on[1]", isPositive)
        } else if (device.deviceType.isOutletDevicesTypes() || device.deviceType.isWifiRelay1k() || DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(device.deviceType),
                listOf(DeviceType.WallSwitch1, DeviceType.Strip3)
            )
        ) {

            isPositive = isOn ?: !device.isPowerRelay

            RequestManager.sendRequest(naturalId, "relay:on[0]", isPositive)
        } else {

            // Other WifiRele types are driven like one-channel relays on index 0.
            isPositive = isOn ?: !device.isPowerRelay
            RequestManager.sendRequest(naturalId, "relay:on[0]", isPositive)
        }
    }
}

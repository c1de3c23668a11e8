/*
 * Exposes one relay channel of a Wi-Fi relay as a stream of on/off values and as a toggle command.
 * Both paths choose the channel from the device type. Two-channel relays and WallSwitch2 use key
 * relay:on[0] with isPowerRelay. Strip3 uses relay:on[1] with isPowerRelay1. The values come from
 * the device model that DeviceManager holds, and text messages only trigger a fresh read of that
 * model.
 */
package com.valsavo.client.modules.devices.wifi.relay.relay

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

class Channel2WifiInteractor: RelayInteractor {

    /**
     * Only checks whether either key is present, not its value. So a message about either channel
     * causes a re-read, even one for the channel this class does not report.
     */
    private fun isAnyRelayOn(currentState: Map<String, Any?>): Boolean {
        return currentState.containsKey("relay:on[0]") || currentState.containsKey("relay:on[1]")
    }

    /**
     * Any device type outside the two matched branches reports false rather than reading a flag.
     */
    private fun readRelayPowerState(device: WifiDevice): Boolean {
        val value = when {
            device.deviceType.isWifiRelay2k() ||
                    DeviceType.isTypeOf(DeviceType.deviceTypeFromString(device.deviceType), DeviceType.WallSwitch2) -> {
                (device as WifiRele).isPowerRelay
            }

            DeviceType.isTypeOf(DeviceType.deviceTypeFromString(device.deviceType), DeviceType.Strip3) -> {
                (device as WifiRele).isPowerRelay1
            }

            else -> {
                false
            }
        }
        return value
    }

    /**
     * The listener is subscribed before the current state is emitted, so a message arriving in
     * between still produces a value. A device missing from DeviceManager emits false once. The
     * listener stays registered until collection stops, when awaitClose removes it.
     */
    override fun isPowerOn(naturalId: String): Flow<Boolean> = callbackFlow {
        val listener = ITextMessageListener { deviceId, currentState ->
            if (deviceId == naturalId && isAnyRelayOn(currentState)) {
                // The emitted value comes from the stored model, not from the currentState map of
                // the message.
                val device = DeviceManager.getDeviceByNaturalId(naturalId)
                device?.let {
                    trySend(readRelayPowerState(it))
                }
            }
        }
        DeviceManager.subscribeTextMessage(listener)

        val device = DeviceManager.getDeviceByNaturalId(naturalId)
        if (device != null) {
            trySend(readRelayPowerState(device))
        } else {
            trySend(false)
        }

        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    /**
     * When isOn is null, the current flag is inverted: with isPowerRelay true, false is sent on
     * relay:on[0]. A device that is missing or is not a WifiRele sends nothing.
     */
    override suspend fun togglePower(naturalId: String, isOn: Boolean?) {
        val model = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele?: return
        when  {
            model.deviceType.isWifiRelay2k() ||
                    DeviceType.isTypeOf(DeviceType.deviceTypeFromString(model.deviceType), DeviceType.WallSwitch2)  -> {
                RequestManager.sendRequest(naturalId, "relay:on[0]", isOn ?: !model.isPowerRelay)
            }
            DeviceType.isTypeOf(DeviceType.deviceTypeFromString(model.deviceType), DeviceType.Strip3)  -> {
                RequestManager.sendRequest(naturalId, "relay:on[1]", isOn ?: !model.isPowerRelay1)
            }
            else -> {
                // Unrecognised types fall back to the first channel, the same as the two-channel
                // branch.
                RequestManager.sendRequest(naturalId, "relay:on[0]", isOn ?: !model.isPowerRelay)
            }
        }
    }



}

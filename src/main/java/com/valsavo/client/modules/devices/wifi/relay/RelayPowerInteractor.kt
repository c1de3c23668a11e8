/*
 * Supplies a Wi-Fi relay's power reading and whether it reports power, both as flows keyed by
 * naturalId and read from DeviceManager. getPower emits the current pact value once, then re-emits
 * pact whenever a text message names the same naturalId, and unsubscribes when collection ends.
 * hasPower checks the device type once and completes.
 */
package com.valsavo.client.modules.devices.wifi.relay

import com.valsavo.client.base.devices.base.devices.helper.isHasPower
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.interactor.DevicePowerValueInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow

internal class RelayPowerInteractor : DevicePowerValueInteractor {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun getPower(naturalId: String): Flow<Float> {
        return callbackFlow {
            // Messages for other naturalIds are ignored; the payload is unused and the value is
            // re-read from the device.
            val listener = ITextMessageListener { thingModelNaturalId, _ ->
                if (thingModelNaturalId != naturalId) return@ITextMessageListener

                val device = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele ?: return@ITextMessageListener

                trySend(device.pact)
            }

            // Subscribing before the initial read means a message arriving between the two still
            // yields an emission.
            DeviceManager.subscribeTextMessage(listener)

            val device = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele
            // A missing or non-WifiRele device gives 0f, so collectors always get a first value.
            if (device == null) {
                trySend(0f)
            } else {
                trySend(device.pact)
            }

            // Suspends until the collector cancels; removing the listener here stops DeviceManager
            // keeping it.
            awaitClose {
                DeviceManager.unsubscribeTextMessage(listener)
            }
        }
    }

    override fun hasPower(naturalId: String): Flow<Boolean> {
        return flow {
            val device = DeviceManager.getDeviceByNaturalId(naturalId)
            if (device == null) {
                emit(false)
                return@flow
            }

            // Types matching WifiRelay1kDry32 report false whatever isHasPower returns.
            if (DeviceType.isTypeOf(
                    DeviceType.deviceTypeFromString(device.deviceType),
                    DeviceType.WifiRelay1kDry32
                )
            ) {
                emit(false)
                return@flow
            }

            return@flow emit(device.deviceType.isHasPower())
        }
    }
}

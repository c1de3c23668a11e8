/*
 * Exposes the mode of a rusklimat Wi-Fi convector as a flow of abstract values 0..2 and writes
 * abstract modes back as device requests. getMode emits the current mode once, then each new value
 * pushed through DeviceManager's text-message listener, and unsubscribes when collection stops.
 * setMode checks the value against availableModes before translating it with toDeviceMode and
 * sending it.
 */
package com.valsavo.client.modules.devices.wifi.convector.electolux.mode

import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.interactor.ConvectorModeInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import timber.log.Timber

/**
 * Maps the device's `rusKlimat:Mode` values (1..3) to the abstract modes 0..2 and back.
 */
class RkV1ModeInteractor : ConvectorModeInteractor {

    override fun availableModes(naturalId: String): Flow<List<Int>> = flowOf(
        listOf(0, 1, 2)
    )

    override fun getMode(naturalId: String): Flow<Int> = callbackFlow {
        val observer = object : ITextMessageListener {
            override fun onChange(changedNaturalId: String, currentState: Map<String, Any>) {
                // Only changes for this device that carry the mode key count. The value is then
                // read from the stick held by DeviceManager, not from currentState.
                if (changedNaturalId == naturalId && currentState.containsKey("rusKlimat:Mode")) {
                    (DeviceManager.getDeviceByNaturalId(changedNaturalId) as? WifiStick)
                        ?.takeIf { stick -> stick.stickType == "rusklimat" }
                        ?.let { stick -> runCatching { toAbstractMode(stick.rkMode) } }
                        ?.onSuccess { mode -> trySend(mode).isSuccess }
                        ?.onFailure { throwable -> Timber.w(throwable) }
                }
            }
        }

        // Subscribing before the initial read keeps a change that arrives between the two from
        // being lost. The initial read emits 0 when the device is missing or is not a rusklimat
        // stick.
        DeviceManager.subscribeTextMessage(observer)

        (DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick)
            ?.takeIf { stick -> stick.stickType == "rusklimat" }
            ?.let { stick -> runCatching { toAbstractMode(stick.rkMode) } }
            ?.onSuccess { mode -> trySend(mode).isSuccess }
            ?.onFailure { throwable -> Timber.w(throwable) }
            ?: trySend(0).isSuccess

        // Runs when collection ends and removes the listener, so it does not outlive the flow.
        awaitClose { DeviceManager.unsubscribeTextMessage(observer) }
    }

    override suspend fun setMode(naturalId: String, mode: Int) {
        // A value outside 0..2, such as 5, returns without sending anything.
        if (mode !in availableModes(naturalId).first()) return
        runCatching { toDeviceMode(mode) }
            .onSuccess { deviceMode ->
                RequestManager.sendRequest(naturalId, "rusKlimat:Mode", deviceMode)
            }
            .onFailure { throwable -> Timber.w(throwable) }
    }

    /**
     * Device mode 3 becomes 2. Any other value throws, and the callers catch the error and log it.
     */
    private fun toAbstractMode(deviceMode: Int): Int = when (deviceMode) {
        1 -> 0
        2 -> 1
        3 -> 2
        else -> error("Неверное значние режима устройства")
    }

    private fun toDeviceMode(abstractMode: Int): Int = when (abstractMode) {
        0 -> 1
        1 -> 2
        2 -> 3
        else -> error("Неверное абстрактное значние")
    }
}

/*
 * Bridges an abstract convector power scale of 0 to 5, where 5 also stands for auto, to a device's
 * rusKlimat HeatMode and SetPower values. Each flow subscribes a text-message listener to
 * DeviceManager and emits the current value from the stored WifiStick. It then emits updates when
 * matching messages arrive, and unsubscribes on close. Only sticks of type rusklimat2 or
 * rusklimat3 are read. The setters launch sends on RequestManager's scope and return without
 * waiting for them.
 */
package com.valsavo.client.modules.devices.wifi.convector.electolux.power

import androidx.compose.runtime.internal.StabilityInferred
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.interactor.ConvectorPowerInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 1)
class RkV2PowerInteractor : ConvectorPowerInteractor {
    // 5 - авто режим, -1 - неизвестное значение мощности
    private fun readAbstractPower(device: WifiStick): Int {
        // HeatMode 0 is auto and overrides the stored level, so HeatMode 0 with SetPower 2 reads
        // as 5.
        if (device.rkHeatMode == 0) return 5
        return when (device.rkSetPower) {
            // Device levels 0 and 1 both read as 1, so abstract 0 never comes back from the
            // device.
            0 -> 1
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> -1
        }
    }

    private fun toDevicePower(abstractPower: Int): Int {
        return when (abstractPower) {
            // Abstract 0 is folded onto device level 1. Any value outside 0..5 throws
            // IllegalStateException.
            0,
            1 -> 1

            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> error("Неверное абстрактное значние: $abstractPower")
        }
    }

    override fun getPower(naturalId: String): Flow<Int> = callbackFlow {
        fun onPowerMessage(
            s: String,
            message: Map<String, Any>
        ) {
            // Because && binds tighter than ||, a message for this device with either the Power
            // key or the HeatMode key passes.
            if (s != naturalId || !message.containsKey("rusKlimat:Power") && !message.containsKey("rusKlimat:HeatMode")) {
                return
            }

            // The emitted value is read from the stick DeviceManager holds, not from the message
            // map.
            val stick = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick ?: return

            if (!listOf("rusklimat2", "rusklimat3").contains(stick.stickType)) return

            val power = readAbstractPower(stick)

            // An unknown level is dropped, so collectors keep the last valid value.
            if (power == -1) return

            trySend(power)
        }

        val listener = ITextMessageListener { s, message ->
            onPowerMessage(
                s,
                message
            )
        }
        // Subscribing before the initial read means an update arriving in between is not lost.
        DeviceManager.subscribeTextMessage(listener)

        val stick = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick

        if (stick != null && listOf("rusklimat2", "rusklimat3").contains(stick.stickType)) {
            trySend(readAbstractPower(stick))
        } else {
            // A missing stick or another stick type starts the flow at 5.
            trySend(5)
        }

        // Keeps the flow open until the collector cancels, then removes the listener so it is not
        // leaked.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    override fun isPowerAuto(naturalId: String): Flow<Boolean> = callbackFlow {
        fun onHeatModeMessage(
            s: String,
            message: Map<String, Any>
        ) {
            // Only HeatMode changes affect auto state; power-only messages are ignored here.
            if (s != naturalId || !message.containsKey("rusKlimat:HeatMode")) return

            val stick = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick ?: return

            if (!listOf("rusklimat2", "rusklimat3").contains(stick.stickType)) return

            trySend(stick.rkHeatMode == 0)
        }

        val listener = ITextMessageListener { s, message ->
            onHeatModeMessage(
                s,
                message
            )
        }
        DeviceManager.subscribeTextMessage(listener)
        val stick = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick

        if (stick != null && listOf("rusklimat2", "rusklimat3").contains(stick.stickType)) {
            trySend(stick.rkHeatMode == 0)
        } else {
            trySend(false)
        }

        awaitClose {
            DeviceManager.unsubscribeTextMessage(listener)
        }
    }

    override suspend fun setAuto(
        naturalId: String,
        isOn: Boolean
    ) {
        // 0 - автоматический режим
        RequestManager.requestManagerScope.launch {
            // true sends HeatMode 0 (auto) and false sends 1.
            RequestManager.send(naturalId, "rusKlimat:HeatMode", if (isOn) 0 else 1)
        }
    }

    override suspend fun setPower(
        naturalId: String,
        power: Int
    ) {
        // Mapping runs before launch, so an invalid power throws in the caller and nothing is
        // sent.
        val devicePower = toDevicePower(power)

        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "rusKlimat:SetPower", devicePower)
        }
    }
}

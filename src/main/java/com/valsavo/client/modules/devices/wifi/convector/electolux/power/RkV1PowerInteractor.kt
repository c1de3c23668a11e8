/*
 * Exposes a convector's power level and auto mode as flows and sends changes to it, reading state
 * from a WifiStick of stick type "rusklimat" held by DeviceManager. Each flow registers a
 * text-message listener, emits the current value once, re-reads the device when a message for the
 * same naturalId carries a power key, and unregisters when collection stops. Setters send
 * "rusKlimat:SetPower" through RequestManager on its own scope and return without waiting.
 */
package com.valsavo.client.modules.devices.wifi.convector.electolux.power

import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.devices.interactor.ConvectorPowerInteractor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class RkV1PowerInteractor(): ConvectorPowerInteractor {
    /**
     * Device levels 1 to 6 map onto 1 to 5, so device 6 reports as 5. Any other value gives -1,
     * which callers treat as nothing to emit.
     */
    private fun toAbstractPower(devicePower: Int): Int {
        return when (devicePower) {
            5, 6 -> 5
            4 -> 4
            3 -> 3
            2 -> 2
            1 -> 1
            else -> -1
        }
    }

    /**
     * Accepts only 1 to 5, so setPower can never send 6; only setAuto sends 6. Input such as 0 or
     * 7 gives -1.
     */
    private fun toDevicePower(abstractPower: Int): Int {
        return when (abstractPower) {
            5 -> 5
            4 -> 4
            3 -> 3
            2 -> 2
            1 -> 1
            else -> -1
        }
    }

    private fun ProducerScope<Int>.powerMessage(
        naturalId: String,
        rkV1PowerInteractor: RkV1PowerInteractor,
        deviceName: String,
        params: Map<String, Any>,
    ) {
        // Skips messages for other devices and messages without a current-power key.
        if (!(deviceName == naturalId && params.containsKey("rusKlimat:Power"))) return

        val wifi = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick
        if (wifi != null && wifi.stickType == "rusklimat") {
            val power = rkV1PowerInteractor.toAbstractPower(wifi.rkCurrentPower)
            if (power != -1) {
                // trySend does not suspend, and its result is not checked, so a failed send is
                // dropped.
                trySend(power).isSuccess
            }
        }
    }

    private fun ProducerScope<Boolean>.autoMessage(
        naturalId: String,
        deviceName: String,
        params: Map<String, Any>,
    ) {
        // Reacts to either power key, since auto is read from rkSetPower.
        if (!(deviceName == naturalId && (params.containsKey("rusKlimat:Power") || params.containsKey("rusKlimat:SetPower")))) return

        val wifi = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick
        if (wifi != null && wifi.stickType == "rusklimat") {
            trySend(wifi.rkSetPower == 6).isSuccess
        }
    }

    override fun getPower(naturalId: String): Flow<Int> = callbackFlow {
        // Добавляем подписку на сообщения
        val cb = ITextMessageListener { dev, params ->
            run {
                powerMessage(naturalId, this@RkV1PowerInteractor, dev, params)
            }
        }

        // Registering before the first read lets a change that arrives in between still reach the
        // flow.
        DeviceManager.subscribeTextMessage(cb)

        val wifi = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick
        if (wifi != null && wifi.stickType == "rusklimat") {
            val power = toAbstractPower(wifi.rkCurrentPower)
            if (power != -1) {
                trySend(power)
            }
        } else {
            // With no matching rusklimat device the flow starts at 5. A device whose level maps to
            // -1 emits nothing here.
            trySend(5)
        }

        // Suspends until the collector cancels, then removes the listener.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(cb)
        }
    }

    override fun isPowerAuto(naturalId: String): Flow<Boolean> = callbackFlow {
        // Добавляем подписку на сообщения
        val cb = ITextMessageListener { dev, params ->
            autoMessage(naturalId, dev, params)
        }

        DeviceManager.subscribeTextMessage(cb)

        val wifi = DeviceManager.getDeviceByNaturalId(naturalId) as? WifiStick
        if (wifi != null && wifi.stickType == "rusklimat") {
            // Auto is true only when the requested setting is 6.
            trySend(wifi.rkSetPower == 6)
        } else {
            trySend(false)
        }

        awaitClose {
            DeviceManager.unsubscribeTextMessage(cb)
        }
    }

    override suspend fun setAuto(naturalId: String, isOn: Boolean) {
        // The send runs on RequestManager's scope, so this returns before the send finishes.
        RequestManager.requestManagerScope.launch {
            RequestManager.send(naturalId, "rusKlimat:SetPower", if (isOn) 6 else 5)
        }
    }

    override suspend fun setPower(naturalId: String, power: Int) {
        val devicePower = toDevicePower(power)
        // An out-of-range level is ignored and nothing is sent.
        if (devicePower != -1) {
            RequestManager.requestManagerScope.launch {
                RequestManager.send(naturalId, "rusKlimat:SetPower", devicePower)
            }
        }
    }
}

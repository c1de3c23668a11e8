/*
 * Feeds a producer channel with a Wi-Fi device's state. It sends the current state as a map first,
 * then the payloads of text messages whose natural id matches the device. When the channel closes,
 * the listener is removed.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.wifi.model.WifiDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class WifiParamsProducer(private val wifiDevice: WifiDevice) {

    suspend fun produce(scope: ProducerScope<Map<String, Any?>>) {
        val listener = ITextMessageListener { naturalId, payload ->
            notifyIfSameDevice(wifiDevice, scope, naturalId, payload)
        }
        // Subscribing before sending the snapshot means a message that arrives in between is not
        // missed.
        DeviceManager.subscribeTextMessage(listener)
        /* первое значение – текущий стейт */
        scope.trySend(wifiDevice.currentState.toMap())
        // Suspends until the channel is closed or cancelled, then unsubscribes the listener.
        scope.awaitClose { DeviceManager.unsubscribeTextMessage(listener) }
    }

    private fun notifyIfSameDevice(
        wifiDevice: WifiDevice,
        scope: ProducerScope<Map<String, Any?>>,
        naturalId: String,
        payload: Map<String, Any?>,
    ) {
        // Messages for other devices are ignored.
        if (naturalId == wifiDevice.naturalId) {
            scope.trySend(payload)
        }
    }
}

/*
 * Reads and writes one outlet brightness level under the key "rgb:level[0]", read back from the
 * device's rgbLvlOff field. Writes are launched on RequestManager's scope, and setBrightness
 * returns without waiting for the send. Reads are a callback flow: it registers a text-message
 * listener, emits the cached device value (or 0 if the id maps to no WifiRele), and re-emits on
 * matching messages until the collector stops.
 */
package com.valsavo.client.modules.devices.wifi.outlet

import com.valsavo.client.base.devices.wifi.model.WifiRele
import com.valsavo.client.modules.devices.interactor.BrightnessInteracor
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

class OutletOffBrightnessInteractor : BrightnessInteracor {
    private fun extractBrightness(device: WifiRele): Int = device.rgbLvlOff

    override suspend fun setBrightness(naturalId: String, brightness: Int) {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                naturalId,
                "rgb:level[0]",
                brightness
            )
        }
    }

    override fun getBrightness(naturalId: String): Flow<Int> = callbackFlow {
        val callback = ITextMessageListener { topic, map ->
            emitBrightnessIfMatches(naturalId, topic, map)
        }

        // Subscribing before the initial read means an update arriving in between is still
        // emitted, possibly after the initial value.
        DeviceManager.subscribeTextMessage(callback)

        (DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele)?.let {
            trySend(extractBrightness(it))
        } ?: trySend(0)

        awaitClose {
            DeviceManager.unsubscribeTextMessage(callback)
        }
    }

    private fun ProducerScope<Int>.emitBrightnessIfMatches(
        naturalId: String,
        topic: String,
        map: Map<String, Any>
    ) {
        // Only messages for this device that carry the level key count; the value inside the
        // message is ignored, and the current value is re-read from DeviceManager instead.
        if (topic == naturalId && map.containsKey("rgb:level[0]")) {
            DeviceManager.getDeviceByNaturalId(naturalId)?.let { device ->
                val rele = device as? WifiRele
                rele?.let {
                    // A non-WifiRele device is skipped silently here, unlike the initial read,
                    // which falls back to 0.
                    trySend(extractBrightness(it))
                }
            }
        }
    }
}

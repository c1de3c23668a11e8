/*
 * Mirrors the off-level interactor, but for the level at index 1, "rgb:level[1]", which is stored
 * in rgbLvlOn. Sends go through RequestManager without suspending the caller. Observers get the
 * cached value first, then a fresh read from DeviceManager after each message for the same
 * naturalId that contains this key.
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

class OutletOnBrightnessInteractor : BrightnessInteracor {
    private fun extractBrightness(device: WifiRele): Int = device.rgbLvlOn

    /**
     * The launched job is not joined, so returning from this suspend function does not mean the
     * device received the value.
     */
    override suspend fun setBrightness(naturalId: String, brightness: Int) {
        RequestManager.requestManagerScope.launch {
            RequestManager.send(
                naturalId,
                "rgb:level[1]",
                brightness
            )
        }
    }

    override fun getBrightness(naturalId: String): Flow<Int> = callbackFlow {
        val callback = ITextMessageListener { topic, map ->
            emitBrightnessIfMatches(naturalId, topic, map)
        }

        DeviceManager.subscribeTextMessage(callback)

        (DeviceManager.getDeviceByNaturalId(naturalId) as? WifiRele)?.let {
            trySend(extractBrightness(it))
        } ?: trySend(0)

        // Removing the listener on close keeps DeviceManager from holding callbacks for cancelled
        // collectors.
        awaitClose {
            DeviceManager.unsubscribeTextMessage(callback)
        }
    }

    private fun ProducerScope<Int>.emitBrightnessIfMatches(
        naturalId: String,
        topic: String,
        map: Map<String, Any>
    ) {
        // Only the level key is checked, so a message for this device that changes other fields
        // emits nothing.
        if (topic == naturalId && map.containsKey("rgb:level[1]")) {
            DeviceManager.getDeviceByNaturalId(naturalId)?.let { device ->
                val rele = device as? WifiRele
                rele?.let {
                    trySend(extractBrightness(it))
                }
            }
        }
    }
}

/*
 * Sends a property map to the device and suspends until the device's text messages have reported
 * every requested value. A listener registered with DeviceManager removes each matching key from a
 * copy of the map, and when the copy is empty it unsubscribes and resumes with true. The send is
 * launched on RequestManager's scope, and cancellation also unsubscribes the listener.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.repositories.di.interfaces.ITextMessageListener
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class StateRestoreRequest(
    private val requestMap: LinkedHashMap<String, Any>,
    private val model: DeviceSettingsViewModel
) {
    suspend operator fun invoke(): Boolean = suspendCancellableCoroutine<Boolean> { continuation ->
        var restoredProps = requestMap.toMutableMap()

        val textMessageListener = object : ITextMessageListener {
            override fun onChange(naturalId: String, currentState: Map<String, Any>) {
                // Messages from other devices leave the pending keys untouched.
                if(naturalId != model.device.naturalId) {
                    return
                }

                // Numbers are compared by their integer value, everything else by equality
                for (property in currentState) {
                    // For example, a requested 25 and a reported 25.7 both become 25, so that key
                    // counts as restored.
                    if ((restoredProps[property.key] is Number && property.value is Number && (restoredProps[property.key] as? Number)?.toInt() == (property.value as? Number)?.toInt())
                        || (restoredProps[property.key] == property.value)) {
                        restoredProps.remove(property.key)
                    }
                }

                if(restoredProps.isEmpty()) {
                    DeviceManager.unsubscribeTextMessage(this)
                    continuation.resume(true)
                }
            }
        }

        // Subscribing before the send is launched keeps an early reply from being missed.
        DeviceManager.subscribeTextMessage(textMessageListener)

        RequestManager.requestManagerScope.launch {
            RequestManager.send(model.device.naturalId, requestMap)
        }

        continuation.invokeOnCancellation {
            DeviceManager.unsubscribeTextMessage(textMessageListener)
        }
    }
}

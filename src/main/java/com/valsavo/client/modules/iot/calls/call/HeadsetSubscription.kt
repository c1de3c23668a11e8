/*
 * Keeps call audio routed for the current headset type while the activity's lifecycle is at least
 * the given state, and restarts collection each time the lifecycle re-enters that state. Each
 * emitted headset value drives the proximity sensor manager and AudioSourceUtil on the call
 * activity.
 */
package com.valsavo.client.modules.iot.calls.call

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.HEADSET
import kotlinx.coroutines.flow.Flow

class HeadsetSubscription(
    private val activity: AppCompatActivity,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<HEADSET>,
    private val callActivity: CallActivity
) {
    // Routes audio to a connected headset; without one, the proximity sensor picks earpiece or speaker.
    suspend fun run() = activity.repeatOnLifecycle(minActiveState) {
        flow.collect {
            when(it) {
                HEADSET.BLUETOOTH_HEADSET -> {
                    // A headset carries the audio here, so the proximity sensor is released.
                    callActivity.proximitySensorManager.release()
                    AudioSourceUtil.connectBluetooth(callActivity.audioManager)
                }
                HEADSET.WIRE_HEADSET -> {
                    callActivity.proximitySensorManager.release()
                    AudioSourceUtil.connectHeadphones(callActivity.audioManager)
                }
                else -> {
                    // Without a headset, the sensor is started again, and the route comes from the
                    // isClosedToHead value read once at this emission.
                    callActivity.proximitySensorManager.init(callActivity)
                    if (callActivity.proximitySensorManager.isClosedToHead.value) {
                        AudioSourceUtil.connectEarpiece(callActivity.audioManager)
                    } else {
                        AudioSourceUtil.connectSpeaker(callActivity.audioManager)
                    }
                }
            }
        }
    }
}

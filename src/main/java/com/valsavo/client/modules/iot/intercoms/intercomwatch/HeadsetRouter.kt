/*
 * Turns each headset value into an audio output route on the activity's audio manager: Bluetooth
 * and wired headsets each get their own connect call, and any other value falls back to the
 * speaker.
 */
package com.valsavo.client.modules.iot.intercoms.intercomwatch

import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.HEADSET
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HeadsetRouter(
    private val scope: CoroutineScope,
    private val activity: IntercomWatchActivity
) : FlowCollector<HEADSET> {
    /**
     * Routing runs on every emission, so a repeated value connects the same route again.
     */
    override suspend fun emit(value: HEADSET) {
        // Because of the else branch, any HEADSET value other than the two listed routes to the
        // speaker.
        when (value) {
            HEADSET.BLUETOOTH_HEADSET -> AudioSourceUtil.connectBluetooth(activity.audioManager)
            HEADSET.WIRE_HEADSET -> AudioSourceUtil.connectHeadphones(activity.audioManager)
            else -> AudioSourceUtil.connectSpeaker(activity.audioManager)
        }
    }
}

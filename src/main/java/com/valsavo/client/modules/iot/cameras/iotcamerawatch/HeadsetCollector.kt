/*
 * Switches the camera screen's audio output to match each reported headset value, using the
 * activity's audio manager.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import com.valsavo.client.utils.audio.AudioSourceUtil
import com.valsavo.client.utils.audio.HEADSET

import kotlinx.coroutines.flow.FlowCollector

internal class HeadsetCollector(
    private val activity: IOTCameraWatchActivity,
) : FlowCollector<HEADSET> {

    override suspend fun emit(value: HEADSET) {
        // A Bluetooth or wired headset gets its own route; any other value falls back to the
        // speaker.
        when (value) {
            HEADSET.BLUETOOTH_HEADSET -> AudioSourceUtil.connectBluetooth(activity.audioManager)
            HEADSET.WIRE_HEADSET -> AudioSourceUtil.connectHeadphones(activity.audioManager)
            else -> AudioSourceUtil.connectSpeaker(activity.audioManager)
        }
    }
}

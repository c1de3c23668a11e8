/*
 * Audio output categories that the headset flows emit, with speaker as the fallback.
 */
package com.valsavo.client.utils.audio

enum class HEADSET {
    BLUETOOTH_HEADSET,
    WIRE_HEADSET,
    SPEAKER
}

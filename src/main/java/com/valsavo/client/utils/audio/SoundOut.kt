package com.valsavo.client.utils.audio

/**
 * Unlike HEADSET, this separates the call earpiece from the loudspeaker.
 */
enum class SoundOut {
    BLUETOOTH,
    CONVERSATIONAL_SPEAKER, // Динамик для разговора
    WIRED_HEADSET, // Проводные наушники
    POLYPHONIC_SPEAKER, // Многоголосный динамик
    DEFAULT
}

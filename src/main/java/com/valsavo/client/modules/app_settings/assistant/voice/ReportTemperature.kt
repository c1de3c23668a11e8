/*
 * Speaks a room's thermometer reading as a Russian phrase, picking the unit's plural form from the
 * rounded value, then sets the caller's flag to true.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.Thermometer
import kotlin.jvm.internal.Ref

private suspend fun VoiceRecognizeRU.reportTemperature(
    rDevice: RealDevice,
    iscorrect: Ref.BooleanRef
) {
    val valsavo = controlCenter.getProjectValsavo()
    val deviceID = rDevice.deviceID
    // The cast throws if this ID belongs to a device that is not a Thermometer.
    val thermometer: Thermometer = valsavo.getDeviceFromID(deviceID) as Thermometer
    // abs gives negative readings the same word form: -21.4 rounds to -21, so rounded is 21 and
    // its last digit is 1.
    val rounded = Math.abs(Math.round(thermometer.temperature))
    val myNum = rounded % 10
    // Russian plural form of the unit: 11-14 always take the genitive plural
    val ed: String = if (rounded % 100 in 11..14) {
        ". градусов"
    } else if (myNum == 1) {
        ". градус"
    } else if (myNum == 2 || myNum == 3 || myNum == 4) {
        ". градуса"
    } else {
        ". градусов"
    }
    speak("Температура в комнате ${rDevice.room.name} равна " + Math.round(thermometer.temperature) + ed)
    // This flag is the only result the function passes back.
    iscorrect!!.element = true
}

/*
 * Speaks the temperature of a device's room as a whole number, with a noun form that agrees with
 * that number, and marks the request as answered. A device without a temperature property is
 * skipped and leaves the flag untouched.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.entities.Device
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

suspend fun VoiceRecognizeEN.reportTemperature(rDevice: Device, isCorrect: Ref.BooleanRef) {
    val device = rDevice.toDev()
    if (device is ITemperatureProperty<*>) {
        // The noun form follows the last digit of the absolute rounded value, except 11-14,
        // which take ". градусов". Example: 23.6 rounds to 24, and 24 % 10 = 4 gives ". градуса".
        val n: Int = abs(device.temp.roundToInt()) % 100
        val v: Int = n % 10
        val g = if (n in 11..14) {
            ". градусов"
        } else if (v == 1){
            ". градус"
        } else if (v == 2 || v == 3 || v == 4) {
            ". градуса"
        } else{
            ". градусов"
        }
        speakResponse("Температура в комнате ${getRoomName(rDevice)} равна ${(device.temp).roundToLong()}$g")
        isCorrect.element = true
    }
}

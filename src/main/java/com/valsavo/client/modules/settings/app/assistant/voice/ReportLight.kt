/*
 * Speaks a room's light level for a device with a light property, picking one of three phrases by
 * brightness band and a noun form that agrees with the percentage, then marks the request as
 * answered. A device without that property produces no speech and leaves the flag unchanged.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.entities.Device
import kotlin.jvm.internal.Ref

suspend fun VoiceRecognizeEN.reportLight(rDevice: Device, isCorrect: Ref.BooleanRef) {
    val device = rDevice.toDev()
    if(device is ILightProperty<*>){
        // The last digit picks the noun form, except when the last two digits are 11 to 14.
        // Example: 42 % 10 = 2 gives ". процента".
        val i: Int = (device.light % 10).toInt()
        val t: Int = (device.light % 100).toInt()
        val g = if (t in 11..14) {
            ". процентов"
        } else if (i == 1) {
            ". процент"
        } else if (i == 2 || i == 3 || i == 4) {
            ". процента"
        } else {
            ". процентов"
        }
        // The bands are below 25, above 70, and 25 to 70 inclusive, so readings of exactly 25 or
        // 70 both take the middle phrase; every band sets the flag.
        if(device.light<25){
            speakResponse("В комнате ${getRoomName(rDevice)} темно .. . Освещенность ${device.light}$g")
            isCorrect.element=true
        }else if(device.light>70){
            speakResponse("В комнате ${getRoomName(rDevice)} ярко .. . Освещенность ${device.light}$g")
            isCorrect.element=true
        }else{
            speakResponse("В комнате ${getRoomName(rDevice)} светло .. . Освещенность ${device.light}$g")
            isCorrect.element=true
        }

    }

}

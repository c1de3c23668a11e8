/*
 * Speaks a room's light level through the recognizer. The level picks the word: below 25 is темно,
 * above 70 is ярко, and 25 to 70 inclusive is светло. Then it gives the value with a matching
 * plural of процент, and sets iscorrect to true.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.entities.Device
import kotlin.jvm.internal.Ref

fun announceLight(rDevice: Device, iscorrect: Ref.BooleanRef, recognizer: VoiceRecognizeRU) {
    // The !! throws here if the device's model is not an ILightProperty, so callers must pass a
    // light sensor.
    val device = (rDevice.toDev() as? ILightProperty<*>)!!
    // 11..14 take the same word form as 5..9
    val end = device.light.let { if (it % 100 in 11..14) 0 else it % 10 }
    // Example: 21 gives end 1 and процент, 23 gives процента, and 12 gives end 0 and процентов.
    val endpart = when {
        (end == 1) -> ". процент"
        end == 2 || end == 3 || end == 4 -> ". процента"
        else -> ". процентов"
    }
    when {
        (device.light < 25) -> recognizer.speak("В комнате " + rDevice.getRoomName() + " темно .. . Освещенность " + device.light + endpart)
        (device.light > 70) -> recognizer.speak("В комнате " + rDevice.getRoomName() + " ярко .. . Освещенность " + device.light + endpart)
        else -> recognizer.speak("В комнате " + rDevice.getRoomName() + " светло .. . Освещенность " + device.light + endpart)
    }
    iscorrect.element = true
}

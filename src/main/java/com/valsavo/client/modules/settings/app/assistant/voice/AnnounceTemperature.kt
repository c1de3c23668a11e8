/*
 * Speaks a device's temperature, rounded to a whole number, in a Russian sentence that names its
 * room, with градус declined to match the number.
 */
package com.valsavo.client.modules.settings.app.assistant.voice

import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.helper.getRoomName
import com.valsavo.client.base.devices.toDev
import com.valsavo.client.database.entities.Device
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt

fun announceTemperature(rDevice: Device, recognizer: VoiceRecognizeRU, iscorrect: Ref.BooleanRef) {
    // A device that is not an ITemperatureProperty returns here without speaking and leaves
    // iscorrect unchanged.
    val device = rDevice.toDev() as? ITemperatureProperty<*> ?: return

    // 11..14 take the same word form as 5..9
    val end = abs(device.temp.roundToInt()).let { if (it % 100 in 11..14) 0 else it % 10 }
    // abs keeps negative readings on the same forms: −21.4 rounds to −21, giving end 1 and градус.
    val endpart = when {
        (end == 1) -> ". градус"
        end == 2 || end == 3 || end == 4 -> ". градуса"
        else -> ". градусов"
    }

    recognizer.speak(
        "Температура в комнате ${
            rDevice.getRoomName()
        } равна ${device.temp.roundToInt()}" + endpart)
    iscorrect.element = true
}

/*
 * Speaks a light sensor's reading for its room, with a brightness word and the matching Russian
 * form of "percent", then sets the caller's flag to mark the request as handled. The reading is
 * fetched from the project's device registry by ID, not taken from the passed device.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.ProjectValsavo
import com.valsavo.client.modules.devices.cc.LightSensor
import com.valsavo.client.modules.devices.cc.RealDevice
import kotlin.jvm.internal.Ref

suspend fun announceLuminance(ru: VoiceRecognizeRU, rDevice: RealDevice, isCorrect: Ref.BooleanRef) {
    val valsavo: ProjectValsavo = ru.controlCenterOf().getProjectValsavo()

    // Fails before anything is spoken if the ID resolves to null (!! throws) or to a
    // non-LightSensor (the cast throws).
    val luminance = (valsavo.getDeviceFromID(rDevice.getDeviceID()) as LightSensor?)!!.getLuminance()
    var zResult: String
    // The last digit picks the word form: 21 gives "процент", 23 "процента", 25 "процентов"; 11 through 14 give "процентов".
    val modLum = if (luminance % 100 in 11..14) 0 else luminance % 10
    when (modLum) {
        1 -> zResult = ". процент"

        2, 3, 4 -> zResult = ". процента"

        else -> zResult = ". процентов"
    }


    // Below 25 is dark and above 70 bright, so 25 through 70 inclusive count as light; for
    // example, 70 is spoken as light.
    if (luminance < 25) {
        ru.speak("В комнате " + rDevice.getRoom().name + " темно .. . Освещенность " + luminance + zResult)
    } else if (luminance > 70) {
        ru.speak("В комнате " + rDevice.getRoom().name + " ярко .. . Освещенность " + luminance + zResult)
    } else {
        ru.speak("В комнате " + rDevice.getRoom().name + " светло .. . Освещенность " + luminance + zResult)
    }

    // Set only after speak returns, so an exception above leaves the flag untouched.
    isCorrect.element = true
}

/*
 * Appends a spoken phrase for a binary sensor whose status is true: the device name and its room,
 * with the default room replaced by a localized name. When the status is false, nothing is
 * appended, so callers can run it per sensor and read the builder afterwards.
 */
package com.valsavo.client.modules.app_settings.assistant.voice

import com.valsavo.client.ProjectValsavo
import com.valsavo.client.R
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.cc.BinarySensor
import com.valsavo.client.modules.devices.cc.RealDevice

suspend fun appendStatus(ru: VoiceRecognizeRU, rDevice: RealDevice, builder: StringBuilder) {
    val valsavo: ProjectValsavo = ru.controlCenterOf().getProjectValsavo()

    // Throws if the registry has no such device or it is not a BinarySensor.
    val isDoorStatus = (valsavo.getDeviceFromID(rDevice.getDeviceID()) as BinarySensor?)!!.isStatus
    if (isDoorStatus) {
        val deviceRoomName = rDevice.getRoom().toString()
        builder.append(
            rDevice.getDeviceName() + " в комнате " + (if (Room.isDefaultRoom(deviceRoomName)) ru.getString(
                R.string.default_room_name
            ) else deviceRoomName) + " . . . "
        )
    }
}

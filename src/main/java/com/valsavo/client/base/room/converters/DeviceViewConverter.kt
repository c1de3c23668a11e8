/*
 * Room type converters that store a DeviceView as its strPresent string and restore it on read.
 * Reading first folds several DeviceType keys into shared views, then checks one fixed name, then
 * looks for an exact strPresent match, and falls back to UNKNOWN_DEVICE.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView

class DeviceViewConverter {

    @TypeConverter
    fun fromDeviceView(deviceType: DeviceView): String {
        return deviceType.strPresent
    }

    @TypeConverter
    fun toDeviceView(str: String): DeviceView {
        // The listed DeviceType keys are checked before the strPresent lookup. A stored
        // device-type key therefore resolves to its grouped view even when no DeviceView carries
        // that string.
        return when (str) {
            in listOf(
                DeviceType.SingleButtonSwitch.key,
                DeviceType.Rf868SingleButtonSwitch_v2.key,
                DeviceType.Rf868SingleButtonSwitch_v01.key) -> {
                DeviceView.SingleBtnSwitch
            }

            in listOf(
                DeviceType.DoubleButtonSwitch.key,
                DeviceType.Rf868DoubleButtonSwitch_v2.key,
                DeviceType.Rf868DoubleButtonSwitch_v01.key) -> {
                DeviceView.DoubleBtnSwitch
            }

            in listOf(
                DeviceType.Rf868WallSwitch3k_v2.key,
                DeviceType.Rf868WallSwitch3k_v01.key,
                DeviceType.Rf868RollerPanel_v2.key,
                DeviceType.Rf868RollerPanel_v01.key) -> {
                DeviceView.WALL_SWITCH_3
            }

            "christmas_spruce" -> {
                DeviceView.CHRISTMAS_SPRUCE
            }

            else -> {
                when {
                    // Only an exact strPresent match is accepted. Any other string ends as
                    // UNKNOWN_DEVICE.
                    DeviceView.values().any { it.strPresent == str } ->
                        DeviceView.values().first { it.strPresent == str }

                    else -> DeviceView.UNKNOWN_DEVICE
                }
            }
        }
    }
}

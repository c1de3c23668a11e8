/*
 * Maps a device type string to the Rf433DevState codes that type can report, taking the first
 * matching check in order.
 */
package com.valsavo.client.modules.devices.rf_433

import com.valsavo.client.base.devices.base.devices.helper.is433FloodPlus
import com.valsavo.client.base.devices.base.devices.helper.is433OneButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.is433TwoButtonSwitch
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.rf_433.Rf433DevState

object Rf433 {

    /**
     * Returns a new list on each call, and unknown types get an empty one. Order is fixed: a
     * two-button switch gives first then second, and a temperature/humidity sensor gives humidity,
     * temperature, battery.
     */
    fun getAvailableState(deviceType: String): MutableList<Int> {
        val availableStates = mutableListOf<Int>()

        if (deviceType.is433OneButtonSwitch()) {
            availableStates.add(Rf433DevState.SingleBtnFirst.state)
        } else if (deviceType.is433TwoButtonSwitch()) {
            availableStates.add(Rf433DevState.DoubleBtnFirst.state)
            availableStates.add(Rf433DevState.DoubleBtnSecond.state)
        } else if (deviceType.is433FloodPlus()) {
            availableStates.add(Rf433DevState.BatteryPlus.state)
        } else if (DeviceType.isTypeOf(
                DeviceType.deviceTypeFromString(deviceType),
                listOf(DeviceType.WifiRFTempHumiditySensor, DeviceType.RFTempHumiditySensor)
            )
        ) {
            availableStates.add(Rf433DevState.Humidity.state)
            availableStates.add(Rf433DevState.Temperature.state)
            availableStates.add(Rf433DevState.BatteryPlus.state)
        }

        return availableStates
    }

}

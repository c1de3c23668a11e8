/*
 * Adds a device condition on boolean property 0x01 of a resolved device, where ifMovement chooses
 * the compared value: true stores "1" and false stores "0". The condition replaces the entry at
 * positionInList or is appended when it is -1, and then the fragment closes.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.house.house.model.House
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

suspend fun addConditionAlarmSensorState(id: String?, activity: ScenarioActivity, ifMovement: Boolean, positionInList: Int) {
    // A null id or no active house leaves early without closing the fragment.
    if (id == null) return
    val house: House = ScenarioActivity.getHouseManagerOf(activity).getActiveHouse() ?: return
    val dn: DeviceNative? = ScenarioHolder.resolveDevice(id, house)
    if (dn != null) {
        // The shared loading flag is set only for 868 device types.
        if (dn.deviceType.is868Device()) {
            ScenarioHolder.loading = true
        }

        val condition = Condition()
        condition.setType(ConditionType.ctDevice)
        condition.setOperation(OperationType.otEqual)

        val hardwareDevice = HardwareDevice()
        hardwareDevice.setDevice_id(id).setProperty_id(0x01.toByte()).setProperty_type("bool").setValue(if (ifMovement) "1" else "0")

        condition.setDevice(hardwareDevice)

        // Any value other than -1 must be a valid index into the conditions list, because that
        // entry is removed and the new condition is inserted in its place.
        if (positionInList != -1) {
            ScenarioHolder.conditions.removeAt(positionInList)
            ScenarioHolder.conditions.add(positionInList, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
    }

    activity.popBackStackFragment()

}

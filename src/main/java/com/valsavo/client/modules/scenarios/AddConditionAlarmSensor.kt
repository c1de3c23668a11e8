/*
 * Adds a device condition that compares boolean property 0x01 of a resolved device with "1". The
 * condition replaces the entry at positionInList, or is appended when positionInList is -1, and
 * then the fragment closes.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.house.house.model.House
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

suspend fun addConditionAlarmSensor(id: String?, activity: ScenarioActivity, positionInList: Int) {
    // A null id or a missing active house returns before popBackStackFragment, so the fragment
    // stays open. An id that does not resolve adds nothing but still closes the fragment.
    if (id == null) return
    val house: House = ScenarioActivity.getHouseManagerOf(activity).getActiveHouse() ?: return
    val dn: DeviceNative? = ScenarioHolder.resolveDevice(id, house)
    if (dn != null) {
        // Only 868 device types raise the shared loading flag.
        if (dn.deviceType.is868Device()) {
            ScenarioHolder.loading = true
        }

        val condition = Condition()
        condition.setType(ConditionType.ctDevice)
        condition.setOperation(OperationType.otEqual)

        val hardwareDevice = HardwareDevice()
        hardwareDevice.setDevice_id(id).setProperty_id(0x01.toByte()).setProperty_type("bool").setValue("1")

        condition.setDevice(hardwareDevice)

        if (positionInList != -1) {
            ScenarioHolder.conditions.removeAt(positionInList)
            ScenarioHolder.conditions.add(positionInList, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
    }
    activity.popBackStackFragment()


}

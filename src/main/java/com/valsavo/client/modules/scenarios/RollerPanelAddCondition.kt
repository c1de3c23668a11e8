/*
 * Adds a device condition on property 0x01 with value "1" for the given device id. When the
 * scenario already has actions, it first rewrites those actions from the active house's Wi-Fi
 * devices. The condition's property type depends on ScenarioHolder.dirty: "int" when it is set and
 * "bool" otherwise. The condition replaces the entry at position, or is appended when position is
 * -1, and then the fragment closes.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

suspend fun rollerPanelAddCondition(deviceId: String, position: Int, activity: ScenarioActivity) {
    val hardwareDevice = HardwareDevice()
    hardwareDevice.setDevice_id(deviceId).setProperty_id(0x01.toByte())

    if (ScenarioHolder.dirty) {
        hardwareDevice.setProperty_type("int").setValue("1")
    } else {
        hardwareDevice.setProperty_type("bool").setValue("1")
    }

    if (!ScenarioHolder.actions.isEmpty()) {
        ScenarioHolder.actions
        val house = ScenarioActivity.getHouseManagerOf(activity).getActiveHouse()
        if (house != null) {
            // Rebuild the actions from the rollers (Relay2 in mode 2) already used in the scenario
            val full = ArrayList<Action>()
            val actionsDevices = ArrayList<String>(ScenarioHolder.actions.size)
            for (selectedAction in ScenarioHolder.actions) {
                actionsDevices.add(selectedAction.device.device_id)
            }
            // A device is kept only if it is a Relay2 whose id appeared among the old actions and
            // whose advanced value equals 2. The new list follows the repository's order, not the
            // order of the old actions.
            for (device in WiFiEntityRepository.getWifiDevices(house.id)) {
                if (actionsDevices.contains(device.deviceID) && device is Relay2) {
                    if (device.advanced == 2) {
                        val roller: DeviceNative = Roller(device)
                        val hardwareDevice1 = HardwareDevice()
                        // Every rebuilt action uses property 0x05, type int and value "-999",
                        // whatever the old action held.
                        hardwareDevice1.value = "-999"
                        hardwareDevice1.setDevice_id(roller.deviceID)
                        hardwareDevice1.setProperty_id(0x05.toByte())
                        hardwareDevice1.setProperty_type("int")
                        val action: Action = Action()
                        action.setOperation(OperationType.otEqual)
                        action.setType(ActionType.atDevice)
                        action.setDevice(hardwareDevice1)
                        full.add(action)
                    }
                }
            }

            // Clearing and refilling drops every old action that did not match such a relay, and
            // an empty match leaves no actions at all. Without an active house the actions stay
            // unchanged.
            ScenarioHolder.actions.clear()
            ScenarioHolder.actions.addAll(full)
        }
    }

    val condition = Condition()
    condition.setType(ConditionType.ctDevice)
    condition.setOperation(OperationType.otEqual)
    condition.setDevice(hardwareDevice)

    if (position != -1) {
        ScenarioHolder.conditions.removeAt(position)
        ScenarioHolder.conditions.add(position, condition)
    } else {
        ScenarioHolder.conditions.add(condition)
    }


    activity.popBackStackFragment()
}

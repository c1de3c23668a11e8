/*
 * Turns a binary-switch choice from the scenario editor into a device condition or a device
 * action, stores it in the shared ScenarioHolder lists, and then closes the current fragment. The
 * id is split into an optional channel and a device id. The device-storage lookup then decides
 * whether a property id is set. A positionInList other than -1 replaces the entry at that index,
 * and -1 appends. A VirtualSecurity action also gets a paired push-notification action.
 */
package com.valsavo.client.modules.scenarios

import com.valsavo.client.R
import com.valsavo.client.modules.control_center.deviceNative.DeviceNative
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.ScenarioSecurity
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.Notify
import valsavo.tag.homebuilder.NotifyType
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.Time
import java.util.Locale

/**
 * isOn is stored as the hardware value unchanged, and isAction picks the actions list over the
 * conditions list. In action mode t must be non-null because it is dereferenced with !!.
 */
suspend fun addBinarySwitchToScenario(id: String?, activity: ScenarioActivity, isOn: String, isAction: Boolean, positionInList: Int, t: Time?) {
    var id = id!!
    var groupNumber: String? = null
    // "__MULTI__" ids carry a one-digit channel number right after the marker
    if (id.contains("__MULTI__")) {
        // The marker is 9 characters long, and the slicing expects it at the start:
        // "__MULTI__3abc" gives groupNumber "3" and id "abc".
        groupNumber = id.substring(9, 9 + 1)
        id = id.substring(9 + 1)
    }
    // The lookup uses the id with the channel prefix removed. A miss yields null and takes the
    // branch that sets no property id.
    var device: DeviceNative? = ScenarioActivity.getControlCenterOf(activity).getDeviceStorage().getDevicesById()[id]
    device = device as RealDevice?

    if (device == null) {
        val hardwareDevice = HardwareDevice()
        hardwareDevice.setDevice_id(id).setProperty_type("int").setValue(isOn)

        if (!isAction) {
            val condition = Condition()
            condition.setType(ConditionType.ctDevice)
            condition.setOperation(OperationType.otEqual)
            condition.setDevice(hardwareDevice)

            if (positionInList != -1) {
                // Calling removeAt and then add at the same index keeps the other entries in
                // order. The index must already exist in the list.
                ScenarioHolder.conditions.removeAt(positionInList)
                ScenarioHolder.conditions.add(positionInList, condition)
            } else {
                ScenarioHolder.conditions.add(condition)
            }
        } else {
            val action: Action = Action()
            action.setType(ActionType.atDevice)
            action.setOperation(OperationType.otEqual)
            // A timer is attached only when t converts to more than zero seconds, so a zero time
            // leaves the action untimed.
            if (ScenariosManager.timeToSeconds(t!!) > 0) {
                action.setHas_timer(true)
                action.setTimer(t)
            }

            action.setDevice(hardwareDevice)
            if (positionInList != -1) {
                ScenarioHolder.actions.removeAt(positionInList)
                ScenarioHolder.actions.add(positionInList, action)
            } else {
                ScenarioHolder.actions.add(action)
            }
        }
    } else {
        val hardwareDevice: HardwareDevice = HardwareDevice()
        hardwareDevice.setDevice_id(id).setProperty_type("int").setValue(isOn)
        if (groupNumber != null) {
            // A channel maps to property id channel + 26, so channel 3 gives 29. Without a channel
            // the property id is 0x01.
            hardwareDevice.setProperty_id(groupNumber.toInt().plus(26).toByte())
        } else if (device is ScenarioSecurity) {
            hardwareDevice.setProperty_id(0x01.toByte())
        } else {
            hardwareDevice.setProperty_id(0x01.toByte())
        }

        if (!isAction) {
            val condition = Condition()
            condition.setType(ConditionType.ctDevice)
            condition.setOperation(OperationType.otEqual)
            condition.setDevice(hardwareDevice)

            if (positionInList != -1) {
                ScenarioHolder.conditions.removeAt(positionInList)
                ScenarioHolder.conditions.add(positionInList, condition)
            } else {
                ScenarioHolder.conditions.add(condition)
            }
        } else {
            val action: Action = Action()
            action.setOperation(OperationType.otEqual)
            action.setType(ActionType.atDevice)
            action.setDevice(hardwareDevice)

            if (ScenariosManager.timeToSeconds(t!!) > 0) {
                action.setHas_timer(true)
                action.setTimer(t)
            }

            if (positionInList != -1) {
                ScenarioHolder.actions.removeAt(positionInList)
                ScenarioHolder.actions.add(positionInList, action)
            } else {
                ScenarioHolder.actions.add(action)
            }

            // Only actions get this extra notification, never conditions. It is always appended at
            // the end, even when the device action replaced an entry at positionInList.
            if (hardwareDevice.device_id == DeviceType.VirtualSecurity.toString()) {
                // Value "2" selects the changed text, "1" the enabled text, and any other value
                // the disabled text.
                val sArm: String = if (hardwareDevice.value == "2") {
                    activity.getString(R.string.NOTIFICATION_EVENT_ALARM_CHANGED)
                } else if (hardwareDevice.value == "1") {
                    activity.getString(R.string.NOTIFICATION_EVENT_ALARM_ENABLED)
                } else {
                    activity.getString(R.string.NOTIFICATION_EVENT_ALARM_DISABLED)
                }

                val actionNotification: Action = Action()
                actionNotification.setType(ActionType.atNotify)
                actionNotification.setOperation(OperationType.otEqual)

                actionNotification.setNotify(Notify().setMessage((ScenarioActivity.getHouseManagerOf(activity).getActiveHouse()?.name + ": " + sArm.lowercase(Locale.getDefault()))).setType(NotifyType.ntPush))

                // Copying has_timer and timer gives the notification the same delay as the device
                // action it reports.
                actionNotification.has_timer = action.has_timer
                actionNotification.setTimer(action.timer)
                ScenarioHolder.actions.add(actionNotification)

                // actionPairs is keyed by the device action object, which links it to its
                // notification.
                ScenarioHolder.actionPairs.put(action, actionNotification)

            }
        }
    }

    activity.popBackStackFragment()
}

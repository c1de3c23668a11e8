/*
 * Describes a condition on one channel of a switching device, expected to turn on, turn off or
 * toggle. getStateStringPresentation prefixes a channel label, which is a button number for two-
 * or three-button switch types or a socket/USB name for Strip3 power strips, and adds the
 * localized state name after it. mapToCC builds a single device-equality Condition, and its
 * property id depends on the device type and the channel.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.devices.base.devices.helper.isBaseMultiRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.base.devices.helper.isThreeButtonSwitch
import com.valsavo.client.base.devices.base.devices.helper.isTwoButtonSwitch
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.devices.wifi.PowerStripEntity
import com.valsavo.client.base.devices.wifi.toWifi
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.base.scenarios.domain.scenario_states.action.RelayActionState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType

class WifiProxyBinarySwitchConditionState(
    override val device: Device?,
    val state: SwitchState,
    val channel: Int
) : ScenarioState.ScenarioConditionState(device), ConditionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        val device = device
        val type = device?.deviceType

        // Because && binds tighter than ||, both alternatives require a non-null device and type.
        // The channel is zero-based, so button_fmt receives channel + 1.
        val buttonName = if (device != null && type != null && type.isThreeButtonSwitch() ||
            device != null && type != null && type.isTwoButtonSwitch()
        ) {
            "${context.getString(R.string.button_fmt, channel + 1)}\n"
        } else {
            // Only Strip3 devices that convert to PowerStripEntity get a label. Channels 0–2 map
            // to the sockets and 3 maps to USB, each using the stored name or a numbered fallback.
            // Any other channel produces a lone newline.
            val powerStrip = if (type == DeviceType.Strip3) device.toWifi() as? PowerStripEntity else null
            powerStrip?.let {
                "${when (channel) {
                    0 -> powerStrip.socket1Name ?: context.getString(R.string.rosette_fmt, 1)
                    1 -> powerStrip.socket2Name ?: context.getString(R.string.rosette_fmt, 2)
                    2 -> powerStrip.socket3Name ?: context.getString(R.string.rosette_fmt, 3)
                    3 -> powerStrip.usbName ?: context.getString(R.string.strips_usb)
                    else -> ""
                }}\n"
            } ?: ""
        }

        // The non-empty label ends in a newline, so the state name appears on its own line.
        return buttonName + when (state) {
            SwitchState.TURN_ON -> context.getString(R.string.turn_on)
            SwitchState.TURN_OFF -> context.getString(R.string.turn_off)
            SwitchState.TOGGLE -> context.getString(R.string.device_switch_state)
        }
    }

    override suspend fun mapToCC(): List<Condition> {
        val conditions = mutableListOf<Condition>()
        val condition = Condition().setOperation(OperationType.otEqual).setType(ConditionType.ctDevice)
        // The device id is null when there is no device. The value comes from the shared
        // switch-state encoding.
        val hardwareDevice = HardwareDevice().setDevice_id(device?.localCCId)
            .setProperty_type("int").setValue(ScenarioState.switchStateToValue(state))
        // Devices that are not base multi-relays keep property id 1 regardless of channel.
        var propertyId = 1

        if (device?.deviceType?.isBaseMultiRelay() == true) {//base multi relay channel
            // Relay2 and WallSwitch2 take their index from the device mode through
            // invertRelayIndex, with an unparsable mode treated as 0. Other multi-relays use 26 +
            // channel, so channel 2 gives 28.
            propertyId = if (device!!.deviceType.isBaseRelay2() || device!!.deviceType == DeviceType.WallSwitch2) {
                26 + RelayActionState.invertRelayIndex(device!!.deviceMode.toIntOrNull() ?: 0)
            } else {
                26 + channel
            }
        }

        // The property id is narrowed to Byte, and the result always holds exactly one condition.
        conditions.add(condition.setDevice(hardwareDevice.setProperty_id(propertyId.toByte())))

        return conditions
    }
}

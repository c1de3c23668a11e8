/*
 * Represents a scenario step that switches one output of a relay device, with a label showing only
 * the on, off or toggle action. Both mappings swap output indexes 0 and 1 through invertRelayIndex
 * when the device is a Relay 2 type or a WallSwitch2. mapToCC also derives a property id from the
 * index, but only for multi-relay devices. mapToCloudSyncForm passes the possibly swapped index
 * together with an optional delay in seconds.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.devices.base.devices.helper.isBaseMultiRelay
import com.valsavo.client.base.devices.base.devices.helper.isBaseRelay2
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.base.scenario.SwitchAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByCC
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.SwitchState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.OperationType
import kotlin.math.abs

/**
 * relayIndex defaults to 0, the first output.
 */
data class RelayActionState(override val device: Device?,
                            val switchState: SwitchState,
                            val relayIndex: Int = 0,
                            override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByDeviceConfig, ActionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        val stateStringRes = when (switchState) {
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }
        return context.getString(stateStringRes)
    }

    override fun mapToCC(): Action {
        // propertyId stays null unless the device is present and its type counts as multi-relay.
        var propertyId: Int? = null
        device?.also { dev ->
            val deviceType = dev.deviceType
            if (deviceType != null && deviceType.isBaseMultiRelay())
                // For example, a Relay 2 device with relayIndex 0 gives 26 + 1 = 27, while a
                // multi-relay device that is not swapped with relayIndex 2 gives 28.
                propertyId = 26 +
                    if (dev.deviceType.isBaseRelay2() || dev.deviceType == DeviceType.WallSwitch2)
                        invertRelayIndex(relayIndex)
                    else relayIndex
        }
        // For a single-relay device or a null device, the property id falls back to 1 and
        // relayIndex has no effect.
        return Action()
            .setType(ActionType.atDevice)
            .setOperation(OperationType.otEqual)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type("int")
                    .setProperty_id((propertyId ?: 1).toByte())
                    .setValue(ScenarioState.switchStateToValue(switchState))
            ).also {
                // Additional states are appended to the same Action after the device data is set.
                it.addAdditionalStatesToActionDataModel(additionalStates)
            }
    }

    override fun mapToCloudSyncForm(): SwitchAction {
        val naturalId = device?.naturalId ?: ""
        val switchActionValue = ScenarioState.switchStateToSwitchActionValue(switchState)
        // Unlike mapToCC, the swap here does not depend on the multi-relay check. Every other
        // device type sends relayIndex unchanged, even when mapToCC ignored it.
        val additionalRelayIndex = if (device?.deviceType?.isBaseRelay2() == true) {
            invertRelayIndex(relayIndex)
        } else if (device?.deviceType == DeviceType.WallSwitch2) {
            invertRelayIndex(relayIndex)
        } else {
            relayIndex
        }
        val delayedLaunch = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
            .firstOrNull()
        // Only the first delayed-launch state counts, and 0 hours, 1 minute and 30 seconds give 90
        // seconds. With no delayed launch, the delay is null.
        val delayedTimeInSeconds = delayedLaunch?.let { it.hours * 3600 + it.minutes * 60 + it.seconds }

        return SwitchAction(naturalId, switchActionValue, additionalRelayIndex, delayedTimeInSeconds)
    }

    /**
     * invertRelayIndex computes abs(relayIndex - 1), so 0 and 1 swap but 2 maps to 1; it is called
     * only with the two-relay device types.
     */
    companion object {
        /**
         * Инвертирует индекс для двухрелейной платы (Relay 2 и WallSwitch2)
         * из 0 в 1, 1 - в 0
         */
        fun invertRelayIndex(relayIndex: Int) = abs(relayIndex - 1)
    }
}

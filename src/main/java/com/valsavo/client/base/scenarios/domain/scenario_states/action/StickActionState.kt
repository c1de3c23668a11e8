/*
 * Models an on, off or toggle command for a device and turns it into a label, a CC Action and a
 * SwitchAction for cloud sync. The single SwitchState feeds all three forms. For sync, the first
 * DelayedLaunchAdditionalState becomes a delay in seconds.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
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

/**
 * This is a plain class rather than a data class, so no copy or component functions are generated,
 * and switchState stays private.
 */
class StickActionState(
    override val device: Device?,
    private val switchState: SwitchState,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioActionState(device, additionalStates),
    ActionSupportedByDeviceConfig,
    ActionSupportedByCC {

    override fun getStateStringPresentation(context: Context): String {
        return context.getString(
            when (switchState) {
                SwitchState.TURN_ON -> R.string.turn_on
                SwitchState.TURN_OFF -> R.string.turn_off
                SwitchState.TOGGLE -> R.string.device_switch_state
            }
        )
    }

    /**
     * This has the same shape as the security action but is addressed to this device's local CC
     * id. Property 1 is an int whose value comes from switchStateToValue.
     */
    override fun mapToCC(): Action {
        return Action()
            .setOperation(OperationType.otEqual)
            .setType(ActionType.atDevice)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type(
                        "int"
                    )
                    .setValue(switchStateToValue(switchState))
                    .setProperty_id(1)
            ).also { it.addAdditionalStatesToActionDataModel(additionalStates) }
    }

    override fun mapToCloudSyncForm(): SwitchAction {
        return SwitchAction(
            device?.naturalId ?: "",
            switchStateToSwitchActionValue(switchState),
            delay = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>().firstOrNull()?.let {
                // Counts total seconds from the first delayed-launch state only, so 0 h 5 min 30 s
                // gives 330. The delay is null when that state is absent.
                it.hours * 3600 + it.minutes * 60 + it.seconds
            }
        )
    }
}

/*
 * Describes one scenario step that switches an outlet on, off or toggles it, with optional extra
 * settings such as a launch delay. The switch state feeds a localized label, an Action for the
 * local controller and a SwitchAction for cloud sync. The device reference may be null, and each
 * output handles that case.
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

data class OutletActionState(
    override val device: Device?,
    val switchState: SwitchState,
    override val additionalStates: List<AdditionalState> = listOf()
) : ScenarioState.ScenarioActionState(device, additionalStates),
    ActionSupportedByDeviceConfig, ActionSupportedByCC {
    /**
     * The label resource follows the switch state; TOGGLE shows the generic device_switch_state
     * text.
     */
    override fun getStateStringPresentation(context: Context): String {
        val resId = when (switchState) {
            SwitchState.TURN_ON -> R.string.turn_on
            SwitchState.TURN_OFF -> R.string.turn_off
            SwitchState.TOGGLE -> R.string.device_switch_state
        }
        return context.getString(resId)
    }

    /**
     * Sets integer property 1 to the value derived from the switch state; the device id is null
     * when no device is set. also applies additionalStates to the built Action before returning
     * it.
     */
    override fun mapToCC(): Action =
        Action()
            .setOperation(OperationType.otEqual)
            .setType(ActionType.atDevice)
            .setDevice(
                HardwareDevice()
                    .setDevice_id(device?.localCCId)
                    .setProperty_type("int")
                    .setValue(ScenarioState.switchStateToValue(switchState))
                    .setProperty_id(1)
            ).also { it.addAdditionalStatesToActionDataModel(additionalStates) }

    /**
     * The device falls back to an empty string when the device or its naturalId is null.
     */
    override fun mapToCloudSyncForm(): SwitchAction =
        SwitchAction(
            device = device?.naturalId.orEmpty(),
            action = ScenarioState.switchStateToSwitchActionValue(switchState),
            delay = additionalStates.filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
                .firstOrNull()?.let {
                    // Only the first delayed-launch state counts, converted to seconds: 0 h 10 min
                    // 15 s gives 600 + 15 = 615. Without one, delay is null.
                    it.hours * 3600 + it.minutes * 60 + it.seconds
                }
        )

}

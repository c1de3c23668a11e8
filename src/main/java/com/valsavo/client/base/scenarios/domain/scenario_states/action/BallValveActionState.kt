/*
 * Describes a scenario action that drives a ball valve device. It holds the target valve action
 * and any additional states, turns the action into a display label through Android string
 * resources, and builds the cloud-sync RollerAction. That action is made from the device id, a
 * numeric action value and an optional launch delay.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.base.scenario.RollerAction
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ActionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

data class BallValveActionState(
    override val device: Device?,
    val ballValveActionState: BallValveCommand.BallValveAction,
    override val additionalStates: List<AdditionalState> = emptyList(),
) : ScenarioState.ScenarioActionState(device, additionalStates), ActionSupportedByDeviceConfig {

    override fun getStateStringPresentation(context: Context): String =
        when (ballValveActionState) {
            // Only CLOSE, OPEN and CLEAN use localized strings; IDLE, CLOSE_LEAK and RESET_LEAK
            // return fixed text.
            BallValveCommand.BallValveAction.IDLE -> "BallValveAction.IDLE"
            BallValveCommand.BallValveAction.CLOSE -> context.getString(R.string.title_crane_close)
            BallValveCommand.BallValveAction.OPEN -> context.getString(R.string.title_crane_open)
            BallValveCommand.BallValveAction.CLEAN -> context.getString(R.string.title_crane_clean)
            BallValveCommand.BallValveAction.CLOSE_LEAK -> "BallValveAction.CLOSE_LEAK"
            BallValveCommand.BallValveAction.RESET_LEAK -> "BallValveAction.RESET_LEAK"
        }

    override fun mapToCloudSyncForm(): RollerAction {
        // A missing device or missing naturalId both give an empty string instead of null.
        val deviceId = device?.naturalId.orEmpty()
        // The numeric encoding of the action comes from ScenarioState.stateToValue, not from this
        // class.
        val actionValue = ScenarioState.stateToValue(ballValveActionState)
        // Delay of the first delayed-launch state, in seconds
        val delaySeconds = additionalStates
            .filterIsInstance<AdditionalState.DelayedLaunchAdditionalState>()
            .firstOrNull()
            ?.let { state ->
                state.hours * 3600 + state.minutes * 60 + state.seconds
            }

        // The third argument is always passed as null here.
        return RollerAction(
            deviceId,
            actionValue,
            null,
            delaySeconds,
        )
    }
}

/*
 * Represents a scenario condition that fires on a ball valve's state and converts it to and from
 * the numeric codes of the RF cloud sync form. The enum state is stored as is. stateToValue and
 * valueToState translate only OPENED and CLOSED to Rf433DevSubState codes. Every other state goes
 * out as 0, and any unknown code comes back as UNDEFINED. The display text is localized only for
 * those same two states.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.rf_433.Rf433DevSubState
import com.valsavo.client.base.rf_868.Rf868BallValveState
import com.valsavo.client.base.scenario.RFCondition
import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ConditionSupportedByDeviceConfig
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.database.entities.Device
import com.valsavo.client.strings.R

/**
 * device may be null, and additionalStates defaults to an empty list and is passed straight to the
 * base condition.
 */
data class BallValveConditionState(
    override val device: Device?,
    val ballValveConditionState: Rf868BallValveState.BallValveState,
    override val additionalStates: List<AdditionalState> = emptyList()
) : ScenarioState.ScenarioConditionState(device, additionalStates), ConditionSupportedByDeviceConfig {

    override fun getStateStringPresentation(context: Context): String {
        return when (ballValveConditionState) {
            // Only OPENED and CLOSED have localized text; the remaining states return fixed,
            // untranslated labels.
            Rf868BallValveState.BallValveState.UNDEFINED -> "BallValveState.UNDEFINED"
            Rf868BallValveState.BallValveState.OPENED -> context.getString(R.string.state_open)
            Rf868BallValveState.BallValveState.CLOSED -> context.getString(R.string.state_closed)
            Rf868BallValveState.BallValveState.OPENING -> "BallValveState.OPENING"
            Rf868BallValveState.BallValveState.CLOSING -> "BallValveState.CLOSING"
            Rf868BallValveState.BallValveState.CLEANING -> "BallValveState.CLEANING"
            Rf868BallValveState.BallValveState.CALIBRATING -> "BallValveState.CALIBRATING"
        }
    }

    override fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): RFCondition {
        // A missing device or a naturalId that is not a whole number, such as "abc", yields id 0
        // rather than failing.
        val int433naturalId = device?.naturalId?.toIntOrNull() ?: 0

        return RFCondition(int433naturalId, stateToValue(ballValveConditionState), getVirtualId(anyActionTargetIs433Wifi))
    }

    companion object {
        /**
         * Inverse of stateToValue for the two codes it emits; any other value gives UNDEFINED, so
         * OPENING, CLOSING, CLEANING and CALIBRATING can never be recovered from a value.
         */
        fun valueToState(value: Int): Rf868BallValveState.BallValveState {
            return when {
                value == Rf433DevSubState.BallValveOpen.state -> {
                    Rf868BallValveState.BallValveState.OPENED
                }

                value == Rf433DevSubState.BallValveClose.state -> {
                    Rf868BallValveState.BallValveState.CLOSED
                }

                else -> {
                    Rf868BallValveState.BallValveState.UNDEFINED
                }
            }
        }

        fun stateToValue(state: Rf868BallValveState.BallValveState): Int {
            return when (state) {
                Rf868BallValveState.BallValveState.OPENED -> {
                    Rf433DevSubState.BallValveOpen.state
                }
                Rf868BallValveState.BallValveState.CLOSED -> {
                    Rf433DevSubState.BallValveClose.state
                }

                else -> {
                    // UNDEFINED and every transitional state collapse to the same value 0.
                    0
                }
            }
        }
    }
}

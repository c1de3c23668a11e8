/*
 * A singleton condition state built with no device, whose display text is always the empty string.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

object DeviceDeletedConditionState : ScenarioState.ScenarioConditionState(null) {
    override fun getStateStringPresentation(context: Context): String {
        return ""
    }
}

/*
 * A stateless single action that passes only a null device to its parent and always shows an empty
 * label.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState

object DeviceDeletedActionState : ScenarioState.ScenarioActionState(null) {
    override fun getStateStringPresentation(context: Context): String = ""
}

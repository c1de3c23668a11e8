/*
 * Lets a scenario action produce its com.valsavo.client.base.scenario Action.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import com.valsavo.client.base.scenario.Action

interface ActionSupportedByCloud {
    fun mapToCloud(): Action
}

/*
 * Lets a condition produce homebuilder Conditions from a suspending call.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import valsavo.tag.homebuilder.Condition

interface ConditionSupportedByCC {
    suspend fun mapToCC(): List<Condition>
}

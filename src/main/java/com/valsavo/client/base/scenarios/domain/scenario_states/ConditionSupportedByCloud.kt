/*
 * Lets a condition produce a list of scenario Condition objects.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import com.valsavo.client.base.scenario.Condition

interface ConditionSupportedByCloud {
    fun mapToCloud(): List<Condition>
}

/*
 * Fallback condition state with no device. It is always enabled, shows a help icon and a generic
 * unknown-state title with an empty state string, and has no mapToCC conversion.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.condition

import android.content.Context

import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.strings.R

object UnknownConditionState : ScenarioState.ScenarioConditionState(null) {
    override val isEnabled: Boolean
        get() = true

    override fun getIconRes(context: Context): Int = com.valsavo.client.base.R.drawable.ic_sign_help
    override fun getTitle(context: Context): String =
        context.getString(R.string.scenario_unknown_state)

    override fun getStateStringPresentation(context: Context): String = ""

}

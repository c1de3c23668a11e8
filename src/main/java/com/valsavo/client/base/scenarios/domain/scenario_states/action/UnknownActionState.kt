/*
 * Singleton action state used when an action cannot be identified: it has no device, is always
 * enabled, shows a help icon and a generic title, and has an empty state text.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states.action

import android.content.Context
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.strings.R

object UnknownActionState : ScenarioState.ScenarioActionState(null) {
    override fun getTitle(context: Context): String {
        return context.getString(R.string.scenario_unknown_state)
    }

    override val isEnabled: Boolean
        get() = true

    override fun getIconRes(context: Context): Int {
        return com.valsavo.client.base.R.drawable.ic_sign_help
    }

    override fun getStateStringPresentation(context: Context): String {
        return ""
    }
}

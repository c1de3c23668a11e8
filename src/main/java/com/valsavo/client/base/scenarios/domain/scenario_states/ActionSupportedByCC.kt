/*
 * Defines how a scenario action is turned into a homebuilder Action, plus a helper that copies
 * extra states onto that Action.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

interface ActionSupportedByCC {

    fun mapToCC(): Action

    /**
     * Only DelayedLaunchAdditionalState entries change the Action, and other kinds are ignored.
     * When several are present, the last one wins, because each one overwrites has_timer and
     * timer.
     */
    fun Action.addAdditionalStatesToActionDataModel(additionalStates: List<AdditionalState>) {
        additionalStates.forEach { additionalState ->
            when (additionalState) {
                is AdditionalState.DelayedLaunchAdditionalState -> {
                    has_timer = true
                    timer = Time(
                        additionalState.hours.toByte(),
                        additionalState.minutes.toByte(),
                        additionalState.seconds.toByte(),
                        TimerLogic.tlStrict,
                    )
                }
                else -> {}
            }
        }
    }
}

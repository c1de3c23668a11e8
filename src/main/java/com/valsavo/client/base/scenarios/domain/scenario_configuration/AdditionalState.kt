/*
 * Lists the optional extras a scenario can carry: a delayed launch given in hours, minutes and
 * seconds, or flags for push messages.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

sealed class AdditionalState : DeviceScenarioState {
    data class DelayedLaunchAdditionalState(
            val hours: Int, val minutes: Int, val seconds: Int
    ) : AdditionalState()

    /**
     * Holds no data, so it is used only as a flag.
     */
    data object SendPushMessageToGuestsToo : AdditionalState()
    data object ShowPushMessageInEvents : AdditionalState()
}

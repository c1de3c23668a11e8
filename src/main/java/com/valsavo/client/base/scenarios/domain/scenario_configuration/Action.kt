/*
 * Lists the device actions a scenario can hold as a closed set, so a when over Action is
 * exhaustive.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

sealed class Action : DeviceScenarioState {
    /**
     * Carries no value, so a single shared instance serves every use.
     */
    data object RelayToggle : Action()
    data class RelayTurnOnOff(val turnOnOrOff: Boolean) : Action()

    data class SetPosition(val position: Int) : Action()

    data class Security(val enable: Boolean) : Action()
    data class Open(val isOpen: Boolean) : Action()
}

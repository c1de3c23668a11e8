/*
 * Offers the relay "turn on" action as a UI option: each read of state builds a new
 * Action.RelayTurnOnOff(true).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceTurnOnActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {

    override val state: Action.RelayTurnOnOff
        get() = Action.RelayTurnOnOff(true)
    override val stateNameRes = R.string.turn_on
}

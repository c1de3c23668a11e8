/*
 * Offers the relay "turn off" action as a UI option: each read of state builds a new
 * Action.RelayTurnOnOff(false).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceTurnOffActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {

    override val state: Action.RelayTurnOnOff
        get() = Action.RelayTurnOnOff(false)
    override val stateNameRes = R.string.turn_off
}

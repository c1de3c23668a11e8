/*
 * Offers the relay-toggle action as a UI option, keeping the Action.RelayToggle value itself
 * rather than building one per read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceToggleActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {

    override val state = Action.RelayToggle
    override val stateNameRes = R.string.device_switch_state
}

/*
 * Offers the action that disables security as a UI option: each read builds a new
 * Action.Security(false).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object SecurityDisableActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {

    override val state: Action.Security
        get() = Action.Security(false)
    override val stateNameRes = R.string.then_home_security_off
}

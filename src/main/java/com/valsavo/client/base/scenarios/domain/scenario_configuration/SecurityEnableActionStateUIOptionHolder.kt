/*
 * Offers the action that enables security as a UI option: each read builds a new
 * Action.Security(true).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object SecurityEnableActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {

    override val state: Action.Security
        get() = Action.Security(true)
    override val stateNameRes = R.string.then_home_security_on
}

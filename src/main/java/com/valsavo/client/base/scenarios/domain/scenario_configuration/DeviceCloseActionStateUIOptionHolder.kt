/*
 * Supplies the close option among device actions, with the common close label and an
 * Action.Open(false) built on every state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceCloseActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.common_close

    override val state: Action.Open get() = Action.Open(false)

    override fun toString(): String = "DeviceCloseActionStateUIOptionHolder"
}

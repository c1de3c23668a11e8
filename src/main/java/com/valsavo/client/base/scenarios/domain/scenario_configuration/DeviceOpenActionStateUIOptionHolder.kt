/*
 * Supplies the open option among device actions, pairing its label with an Action.Open(true)
 * created on each state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceOpenActionStateUIOptionHolder : DeviceActionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.camera_open

    override val state: Action.Open get() = Action.Open(true)

    override fun toString(): String = "DeviceOpenActionStateUIOptionHolder"
}

/*
 * Supplies the no-movement option, the counterpart of the motion holder, giving its label and a
 * new Condition.Movement(false) on every state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceNoMotionConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.scenario_desc_movement_no

    override val state: Condition.Movement get() = Condition.Movement(false)

    override fun toString(): String = "DeviceNoMotionConditionStateUIOptionHolder"
}

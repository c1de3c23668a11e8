/*
 * Supplies the motion-detected option for conditions, giving its label resource and a new
 * Condition.Movement(true) on each state read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceMotionConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.pir_sensor_on

    override val state: Condition.Movement get() = Condition.Movement(true)

    override fun toString(): String = "DeviceMotionConditionStateUIOptionHolder"
}

/*
 * Supplies the breaking-glass option for conditions: a label resource plus a
 * Condition.GlassBreaking(true) created anew every time state is read.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceGlassBreakConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.breaking_glass

    override val state: Condition.GlassBreaking get() = Condition.GlassBreaking(true)

    override fun toString(): String = "DeviceGlassBreakConditionStateUIOptionHolder"
}

/*
 * Option holder that pairs the button_1 label with a ButtonClicked condition for button index 0.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceBtn1ConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.button_1
    /**
     * The getter builds a new instance on each read, and data class equality keeps every copy
     * equal to ButtonClicked(0).
     */
    override val state: Condition.ButtonClicked
        get() = Condition.ButtonClicked(0)
}

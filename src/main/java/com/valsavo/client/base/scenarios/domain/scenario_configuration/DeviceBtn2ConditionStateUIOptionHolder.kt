/*
 * Option holder that pairs the button_2 label with ButtonClicked(1), because button indices start
 * at zero.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceBtn2ConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.button_2
    override val state: Condition.ButtonClicked
        get() = Condition.ButtonClicked(1)
}

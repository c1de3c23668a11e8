/*
 * Option holder that pairs the turned_off label with a ButtonOnOff condition whose turnOn is
 * false.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

data object DeviceButtonOffConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder() {
    override val stateNameRes: Int = R.string.turned_off
    override val state: Condition.ButtonOnOff
        get() = Condition.ButtonOnOff(false)
}

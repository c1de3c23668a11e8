/*
 * Describes a light-level condition that needs a numeric input. Through ValueInputRequiredState it
 * exposes a header label, a 0 to 32000 range, an "lx" postfix and a direction choice. getState
 * maps the picked value to a threshold condition, and state calls getState with 12000 as the
 * default.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

object DeviceLightConditionStateUIOptionHolder :
    DeviceConditionStateUIOptionHolder(), ValueInputRequiredState {

    override val headerTextRes: Int
        get() = R.string.light_sensor_default_name

    override val minPossibleValue: Int
        get() = 0

    override val maxPossibleValue: Int
        get() = 32000

    override val postfix: String
        get() = "lx"

    override val isNeedChooseDirection: Boolean
        get() = true

    override val stateNameRes: Int = headerTextRes

    override val state: Condition get() {
        return getState(ValueInputRequiredState.SelectedValue.Equal(12000))
    }

    override fun getState(selectedValue: ValueInputRequiredState.SelectedValue): Condition {
        // Min yields a greater-than condition and Max a less-than condition, each keeping the
        // chosen number, for example Min(500) gives LightGreaterThen(500).
        return when (selectedValue) {
            is ValueInputRequiredState.SelectedValue.Min -> Condition.LightGreaterThen(selectedValue.value)
            is ValueInputRequiredState.SelectedValue.Max -> Condition.LightLessThen(selectedValue.value)
            is ValueInputRequiredState.SelectedValue.Equal -> Condition.LightGreaterThen(selectedValue.value)
        }
    }
}

/*
 * Describes a humidity condition that needs a numeric input. Through ValueInputRequiredState it
 * exposes a header label, a 0 to 100 range, a percent postfix and a direction choice. getState
 * turns the picked value into a threshold condition, and state calls getState with 50 as the
 * default.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

object DeviceHumidityConditionStateUIOptionHolder :
    DeviceConditionStateUIOptionHolder(), ValueInputRequiredState {

    override val headerTextRes: Int
        get() = R.string.humidity

    override val minPossibleValue: Int
        get() = 0

    override val maxPossibleValue: Int
        get() = 100

    override val postfix: String
        get() = "%"

    override val isNeedChooseDirection: Boolean
        get() = true

    override val stateNameRes: Int = headerTextRes

    override val state: Condition get() {
        return getState(ValueInputRequiredState.SelectedValue.Equal(50))
    }

    override fun getState(selectedValue: ValueInputRequiredState.SelectedValue): Condition {
        // Min yields a greater-than condition and Max a less-than condition, each carrying the
        // chosen number unchanged, for example Max(30) gives HumidityLessThen(30).
        return when (selectedValue) {
            is ValueInputRequiredState.SelectedValue.Min -> Condition.HumidityGreaterThen(selectedValue.value)
            is ValueInputRequiredState.SelectedValue.Max -> Condition.HumidityLessThen(selectedValue.value)
            is ValueInputRequiredState.SelectedValue.Equal -> Condition.HumidityGreaterThen(selectedValue.value)
        }
    }
}

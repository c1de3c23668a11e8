/*
 * Offers the temperature condition as a UI option that needs an entered number. The UI reads the
 * bounds, postfix and header, takes a value, then calls getState to turn it into a thermometer
 * Condition. The state property has no stored value: each read calls getState with Equal(10).
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

import com.valsavo.client.strings.R

object DeviceTemperatureConditionStateUIOptionHolder : DeviceConditionStateUIOptionHolder(),
    ValueInputRequiredState {

    override val state: Condition
        get() = getState(ValueInputRequiredState.SelectedValue.Equal(10))

    override val stateNameRes: Int
        get() = R.string.temperature

    override val headerTextRes: Int
        get() = R.string.thermometer_default_name

    /**
     * Upper bound for the entered value, with minPossibleValue giving the range -10..50. getState
     * itself never checks these bounds and passes any value through unchanged.
     */
    override val maxPossibleValue = 50

    override val minPossibleValue = -10

    override val postfix = "\u00b0\u0421"

    override fun getState(selectedValue: ValueInputRequiredState.SelectedValue): Condition =
        when (selectedValue) {
            is ValueInputRequiredState.SelectedValue.Min -> {
                // Min maps to the greater-than condition and Max to the less-than condition, each
                // with the entered value as given.
                Condition.ThermometerGreaterThen(selectedValue.value)
            }
            is ValueInputRequiredState.SelectedValue.Max -> {
                Condition.ThermometerLessThen(selectedValue.value)
            }
            is ValueInputRequiredState.SelectedValue.Equal -> {
                Condition.ThermometerGreaterThen(selectedValue.value)
            }
        }

    /**
     * True, so the UI asks the user to choose a direction (> or <) before getState is called.
     */
    override val isNeedChooseDirection = true
}

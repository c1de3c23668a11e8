package com.valsavo.client.base.scenarios.domain.scenario_configuration

/**
 * Implemented by holders whose state needs a number from the user.
 */
sealed interface ValueInputRequiredState {

    val headerTextRes: Int
    /**
     * Builds the scenario state from the value the user entered.
     */
    fun getState(selectedValue: SelectedValue): DeviceScenarioState

    /** Максимально возможное значение. */
    val maxPossibleValue: Int

    /** Минимально возможное значение. */
    val minPossibleValue: Int

    /** Постфикс для поля ввода. */
    val postfix: String

    /** Нужно ли выбирать направление для состояния устройства: > или <. */
    val isNeedChooseDirection: Boolean

    /**
     * Tells getState which side of the threshold the value sets.
     */
    sealed class SelectedValue {
        data class Min(val value: Int) : SelectedValue()
        data class Max(val value: Int) : SelectedValue()
        data class Equal(val value: Int) : SelectedValue()
    }
}

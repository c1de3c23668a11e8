/*
 * Checks edits and applies them to the scenario held in LocalConfigurableScenarioRepository,
 * reading its current UIScenario value and delegating writes to the repository's add, remove and
 * update methods. Action states are matched against existing thenItems by id and by their first
 * DelayedLaunchAdditionalState, which is how isValidToAddStates reports a clashing timer.
 * Condition states are only checked for an equal existing entry. Results are Success or Error
 * carrying a string resource id.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.scenarios.domain.scenario_configuration.AdditionalState
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.modules.scenarios.data.LocalConfigurableScenarioRepository
import com.valsavo.client.strings.R

class ConfigurableScenarioChangesUseCase(
    private val localConfigurableScenarioRepository: LocalConfigurableScenarioRepository,
) {
    sealed class Result {
        object Success : Result()
        data class Error(val messageRes: Int) : Result()
    }

    /**
     * Returns the first clash found: an existing action with the same id whose first
     * delayed-launch entry equals the new one's, yet which differs in some other way. An identical
     * action is not a clash. Condition states, an empty list and a null scenario all give Success.
     */
    fun isValidToAddStates(states: List<ScenarioState>): Result {
        states.filterIsInstance<ScenarioState.ScenarioActionState>().forEach { actionState ->
            localConfigurableScenarioRepository.uiScenarioStateFlow.value?.thenItems?.forEach {
                if (it.id == actionState.id) {
                    val isTimerExist = it.additionalStates.firstOrNull { addState ->
                        addState is AdditionalState.DelayedLaunchAdditionalState
                    } == actionState.additionalStates.firstOrNull { addState ->
                        addState is AdditionalState.DelayedLaunchAdditionalState
                    }
                    if (isTimerExist && it != actionState)
                        return Result.Error(R.string.scenario_timer_double)
                }
            }
        }
        return Result.Success
    }

    fun addState(state: ScenarioState): Result {
        return when (state) {
            is ScenarioState.ScenarioActionState -> {
                // A clashing timer only stops the scan here; it is not reported from this method.
                localConfigurableScenarioRepository.uiScenarioStateFlow.value?.thenItems?.any {
                    if (it.id == state.id) {
                        val isTimerExist = it.additionalStates.firstOrNull { addState ->
                            addState is AdditionalState.DelayedLaunchAdditionalState
                        } == state.additionalStates.firstOrNull { addState ->
                            addState is AdditionalState.DelayedLaunchAdditionalState
                        }
                        if (isTimerExist && it != state) {
                            Result.Error(R.string.scenario_timer_double)
                            return@any true
                        }
                    }
                    false
                }
                // Skips adding when an equal action is already present, so calling addState twice
                // with the same action leaves one copy; the method gives Success either way.
                val isAlreadyExist = localConfigurableScenarioRepository.uiScenarioStateFlow.value?.let { scenario ->
                    scenario.thenItems.any { it.id == state.id && it == state }
                } ?: false
                if (!isAlreadyExist) localConfigurableScenarioRepository.addAction(state)
                Result.Success
            }

            is ScenarioState.ScenarioConditionState -> {
                // Conditions get the same equal-item check, with no timer comparison.
                val isAlreadyExist = localConfigurableScenarioRepository.uiScenarioStateFlow.value?.let { scenario ->
                    scenario.ifItems.any { it.id == state.id && it == state }
                } ?: false
                if (!isAlreadyExist) localConfigurableScenarioRepository.addCondition(state)
                Result.Success
            }
        }
    }

    /**
     * Always gives Success; removing a sole condition also empties the actions through
     * removeCondition.
     */
    fun removeState(state: ScenarioState): Result {
        when (state) {
            is ScenarioState.ScenarioActionState -> {
                localConfigurableScenarioRepository.removeAction(state)
            }

            is ScenarioState.ScenarioConditionState -> {
                localConfigurableScenarioRepository.removeCondition(state)
            }
        }
        return Result.Success
    }

    /**
     * Passes straight through to the repository, which does nothing while no scenario is loaded.
     */
    fun updateScenarioIcon(newIcon: Int, newIconStrPresent: String) {
        localConfigurableScenarioRepository.updateScenarioIcon(newIcon, newIconStrPresent)
    }

    fun updateScenarioName(newName: String) {
        localConfigurableScenarioRepository.updateScenarioName(newName)
    }
}

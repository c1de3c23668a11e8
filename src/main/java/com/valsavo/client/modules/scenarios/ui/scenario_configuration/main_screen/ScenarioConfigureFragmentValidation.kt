/*
 * Runs before a scenario is saved. It checks the view model's current condition and action lists
 * and the name field, shows a dialog for the first problem found, and calls saveScenario only when
 * every check passes.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.core.view.isVisible
import com.valsavo.client.base.scenarios.domain.scenario_states.action.DeviceDeletedActionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.DeviceDeletedConditionState
import com.valsavo.client.strings.R
import com.valsavo.client.utils.AndroidUtils

/**
 Check for unavailable Device condition, required condition, required action and scenario name is empty.
 */
internal fun ScenarioConfigureFragment.validateAndSave() {
	// There is no need to validate anything if progress is being shown.
	if (binding.loadingProgress.isVisible) return

	// Conditions and actions that point at deleted devices share one message. Checking them before
	// the emptiness checks stops such a scenario from being saved even though its lists are not
	// empty.
	if (viewModel.scenarioConditionsStateFlow.value.any { it is DeviceDeletedConditionState }) {
		showMessageDialog(message = R.string.scenario_unavailable_devices)
		return
	}
	if (viewModel.scenarioActionsStateFlow.value.any { it is DeviceDeletedActionState }) {
		showMessageDialog(message = R.string.scenario_unavailable_devices)
		return
	}

	if (viewModel.scenarioConditionsStateFlow.value.isEmpty()) {
		showMessageDialog(message = R.string.scripts_add_condition)
		return
	}

	if (viewModel.scenarioActionsStateFlow.value.isEmpty()) {
		showMessageDialog(message = R.string.scripts_add_action)
		return
	}

	// isBlank rejects names made only of whitespace, such as "  ", as well as the empty string.
	if (scenarioNameEditText.text.toString().isBlank()) {
		showMessageDialog(message = R.string.scenario_name_no_empty)
		return
	}

	// The keyboard is hidden only after every check has passed. When no activity is attached this
	// step is skipped, and saving still goes ahead.
	activity?.let { with(AndroidUtils) { it.hideInputMethod() } }

	saveScenario()
}

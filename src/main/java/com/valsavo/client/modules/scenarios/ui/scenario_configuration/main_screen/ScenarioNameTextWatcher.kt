/*
 * Forwards every edit of the scenario name field to the fragment's view model. Only the
 * after-change callback does anything.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.text.Editable
import android.text.TextWatcher

class ScenarioNameTextWatcher(
	private val fragment: ScenarioConfigureFragment
) : TextWatcher {

	override fun beforeTextChanged(
		s: CharSequence?,
		start: Int,
		count: Int,
		after: Int
	) {
	}

	override fun onTextChanged(
		s: CharSequence?,
		start: Int,
		before: Int,
		count: Int
	) {
	}

	override fun afterTextChanged(s: Editable?) {
		// A null Editable is sent as an empty name, so the view model always receives a non-null
		// string.
		fragment.viewModel.updateScenarioName(newName = s?.toString() ?: "")
	}
}

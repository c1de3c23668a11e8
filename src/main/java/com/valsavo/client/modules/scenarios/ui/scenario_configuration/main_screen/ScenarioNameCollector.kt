package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ScenarioNameCollector(
    private val scope: CoroutineScope,
    private val fragment: ScenarioConfigureFragment
): FlowCollector<String> {
    /**
     * Skipping equal values keeps setText from resetting the cursor and re-firing text watchers
     * while the user types.
     */
    override suspend fun emit(value: String) {
        // Only set the text when the field does not already show this value
        if (fragment.scenarioNameEditText.text?.toString() != value) {
            fragment.scenarioNameEditText.setText(value)
        }
    }
}

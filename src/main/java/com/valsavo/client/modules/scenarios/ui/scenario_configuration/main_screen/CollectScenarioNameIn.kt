/*
 * Collects scenario names into the configure screen's name field while the fragment's lifecycle is
 * at least minActiveState.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun Fragment.collectScenarioNameIn(
    minActiveState: Lifecycle.State,
    flow: Flow<String>,
    screen: ScenarioConfigureFragment
) {
    repeatOnLifecycle(minActiveState) {
        // ScenarioNameCollector skips setText when the field already shows the emitted name, so
        // repeated values leave the field as it is.
        flow.collect(ScenarioNameCollector(this, screen))
    }
}

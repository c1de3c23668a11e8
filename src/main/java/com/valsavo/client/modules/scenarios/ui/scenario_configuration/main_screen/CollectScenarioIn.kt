/*
 * Collects scenarios into the configure screen only while the fragment's lifecycle is at least
 * minActiveState.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend inline fun Fragment.collectScenarioIn(
    minActiveState: Lifecycle.State,
    flow: Flow<Scenario>,
    screen: ScenarioConfigureFragment
) {
    // Suspends until the lifecycle is destroyed, restarting collection on each entry into
    // minActiveState and cancelling it below that state.
    repeatOnLifecycle(minActiveState) {
        flow.collect(ScenarioCollector(this, screen))
    }
}

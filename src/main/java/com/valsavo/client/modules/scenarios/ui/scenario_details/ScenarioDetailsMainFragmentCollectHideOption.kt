package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the "hidden" flag while the fragment is at least in the given lifecycle state.
suspend fun Fragment.collectHideOption(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: ScenarioDetailsMainFragment
) {
    repeatOnLifecycle(state) {
        // A new collector is built on every restart, bound to that run's coroutine scope.
        flow.collect(HideOptionCollector(this, fragment))
    }
}

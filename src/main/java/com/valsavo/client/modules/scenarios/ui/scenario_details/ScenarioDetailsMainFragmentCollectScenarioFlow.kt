package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Restarts collection of the flow each time the fragment reaches the given lifecycle state.
suspend fun Fragment.collectScenarioFlow(
    state: Lifecycle.State,
    flow: Flow<Any>,
    fragment: ScenarioDetailsMainFragment
) {
    // Suspends until the lifecycle is destroyed, cancelling the block below the state and
    // rerunning it on each return.
    repeatOnLifecycle(state) {
        flow.collectScenarioFlowBlock(fragment)
    }
}

/*
 * Feeds a Boolean flow into the collector built by statusCollector, only while the host fragment
 * is at least in minActiveState.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectStatusFlow(
    hostFragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: ScenarioDetailsMainFragment
) {
    // The flow is collected anew each time the lifecycle returns to minActiveState, with a fresh
    // collector per run.
    hostFragment.repeatOnLifecycle(minActiveState) {
        flow.collect(statusCollector(this, owner))
    }
}

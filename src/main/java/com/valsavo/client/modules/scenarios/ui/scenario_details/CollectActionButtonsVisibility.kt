/*
 * Collects a Boolean flow into the action buttons visibility collector only while the host
 * fragment is at least in minActiveState.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectActionButtonsVisibility(
    hostFragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: ScenarioDetailsMainFragment
) {
    // Collection is cancelled when the lifecycle drops below minActiveState and restarted from
    // scratch when it returns.
    hostFragment.repeatOnLifecycle(minActiveState) {
        // Each restart builds a new collector bound to that run's scope.
        flow.collect(ActionButtonsVisibilityCollector(this, owner))
    }
}

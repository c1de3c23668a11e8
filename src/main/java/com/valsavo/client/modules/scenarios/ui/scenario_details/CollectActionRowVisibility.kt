/*
 * Collects a Boolean flow into the action row visibility collector only while the host fragment is
 * at least in minActiveState.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun collectActionRowVisibility(
    hostFragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>,
    owner: ScenarioDetailsMainFragment
) {
    // Collection is cancelled below minActiveState and restarted from scratch when the lifecycle
    // returns to it.
    hostFragment.repeatOnLifecycle(minActiveState) {
        flow.collect(ActionRowVisibilityCollector(this, owner))
    }
}

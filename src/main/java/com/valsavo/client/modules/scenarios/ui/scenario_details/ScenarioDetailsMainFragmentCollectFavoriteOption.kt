package com.valsavo.client.modules.scenarios.ui.scenario_details

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

// Collects the "favorite" flag while the fragment is at least in the given lifecycle state.
suspend fun Fragment.collectFavoriteOption(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    fragment: ScenarioDetailsMainFragment
) {
    // Collection is cancelled below the state and the flow is collected again when the fragment
    // returns.
    repeatOnLifecycle(state) {
        flow.collect(FavoriteOptionCollector(this, fragment))
    }
}

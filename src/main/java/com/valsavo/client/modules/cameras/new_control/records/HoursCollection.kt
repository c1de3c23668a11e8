/*
 * Feeds the set of available hours into a HoursCollector bound to the fragment. It collects either
 * directly in a given scope or again each time the fragment's lifecycle reaches the minimum state.
 */
package com.valsavo.client.modules.cameras.new_control.records

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun PlaybackFragment.collectHours(scope: CoroutineScope, flow: Flow<Set<Int>>) {
    flow.collect(HoursCollector(scope, this))
}


internal suspend fun PlaybackFragment.launchHours(
    fragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<Set<Int>>,
) {
    // repeatOnLifecycle suspends until the lifecycle is destroyed, so the caller does not resume
    // while the screen lives.
    fragment.repeatOnLifecycle(minActiveState) {
        collectHours(this, flow)
    }
}

/*
 * Feeds Load events into a RollerControlCollector bound to the fragment, builds a new collector
 * each time the lifecycle re-enters minActiveState, and cancels it when the lifecycle falls below
 * that state.
 */
package com.valsavo.client.modules.devices.control.roller

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun Fragment.collectRollerControl(
    minActiveState: Lifecycle.State,
    flow: Flow<AbstractControlFragment.Event.Load>,
    fragment: RollerControlFragment,
) {
    repeatOnLifecycle(minActiveState) { flow.collect(RollerControlCollector(this, fragment)) }
}

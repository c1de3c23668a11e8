/*
 * Collects a Boolean grid flag whenever the fragment's lifecycle is at least the given state and
 * passes each value to SubscriptionGridStateCollector for the doors fragment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend inline fun Fragment.collectGridState(
    state: Lifecycle.State,
    flow: Flow<Boolean>,
    doorsFragment: DoorsMainFragment,
) {
    // Collection is cancelled when the lifecycle drops below state and starts again when it
    // returns.
    repeatOnLifecycle(state) {
        flow.collect(SubscriptionGridStateCollector(this, doorsFragment))
    }
}

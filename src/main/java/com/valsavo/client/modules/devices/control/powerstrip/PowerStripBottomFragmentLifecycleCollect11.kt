/*
 * Runs collectLifecycle11Flow with the receiver fragment whenever the given fragment's lifecycle
 * is at least minActiveState, cancelling it below that state and restarting it on re-entry.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PowerStripBottomFragment.observeLifecycle11(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Any?>
) {
    fragment.repeatOnLifecycle(minActiveState) {
        collectLifecycle11Flow(flow, this@observeLifecycle11)
    }
}

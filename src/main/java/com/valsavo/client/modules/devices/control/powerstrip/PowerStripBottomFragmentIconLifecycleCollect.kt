/*
 * Collects icons only while the given fragment's lifecycle is at least minActiveState, restarting
 * on each re-entry.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PowerStripBottomFragment.observeIcon(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Int>
) {
    fragment.repeatOnLifecycle(minActiveState) {
        // The views come from the receiver; only the lifecycle comes from the parameter.
        collectIconFlow(flow, this@observeIcon)
    }
}

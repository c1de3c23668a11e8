/*
 * Collects power states only while the given fragment's lifecycle is at least minActiveState;
 * repeatOnLifecycle cancels collection below that state, restarts it on re-entry and suspends
 * until destruction.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

internal suspend fun PowerStripBottomFragment.observePower(
    fragment: Fragment,
    minActiveState: Lifecycle.State,
    flow: Flow<Boolean>
) {
    fragment.repeatOnLifecycle(minActiveState) {
        collectPowerFlow(flow, this@observePower)
    }
}

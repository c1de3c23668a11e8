/*
 * Ties power switch collection to a lifecycle: repeatOnLifecycle starts a new PowerSwitchCollect
 * each time fragment reaches minActiveState and cancels it below that state, while the views
 * written belong to powerStripFragment.
 */
package com.valsavo.client.modules.devices.control.powerstrip

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class PowerSwitchLifecycleCollect(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Boolean>,
    private val powerStripFragment: PowerStripBottomFragment,
) {

    /**
     * Suspends until the lifecycle is destroyed, so callers launch it in its own coroutine.
     */
    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(minActiveState) {
            PowerSwitchCollect(flow, powerStripFragment).invoke(this)
        }
    }
}

/*
 * Ties device list collection to the lifecycle of fragment: while it is at least minActiveState,
 * InitDeviceListFlowBlock collects for deviceFragment, and the collection is cancelled below that
 * state.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitDeviceListLifecycleBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val deviceFragment: DeviceEditListFragment
) {
    /**
     * Suspends the caller until the lifecycle is destroyed, restarting collection each time the
     * state is reached again.
     */
    suspend fun run() {
        fragment.repeatOnLifecycle(minActiveState) {
            InitDeviceListFlowBlock(flow, deviceFragment).run(this)
        }
    }
}

/*
 * Runs update collection only while fragment is at least minActiveState: repeatOnLifecycle starts
 * InitDeviceListUpdateFlowBlock for deviceFragment on entering that state, cancels it on leaving,
 * and restarts it on each return.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class InitDeviceListUpdateLifecycleBlock(
    private val fragment: Fragment,
    private val minActiveState: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val deviceFragment: DeviceEditListFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(minActiveState) {
            InitDeviceListUpdateFlowBlock(flow, deviceFragment).run(this)
        }
    }
}

/*
 * Suspends while collecting the flow, passing every value to an InitDeviceListUpdateCollector
 * built with the given scope and fragment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class InitDeviceListUpdateFlowBlock(
    private val flow: Flow<Any?>,
    private val fragment: DeviceEditListFragment
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collect(InitDeviceListUpdateCollector(scope, fragment))
    }
}

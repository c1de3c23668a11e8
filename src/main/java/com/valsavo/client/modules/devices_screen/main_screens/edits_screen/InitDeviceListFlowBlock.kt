/*
 * Suspends while collecting the flow, passing every value to an InitDeviceListRepeatCollector
 * built with the given scope and fragment.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class InitDeviceListFlowBlock(
    private val flow: Flow<Any?>,
    private val fragment: DeviceEditListFragment
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collect(InitDeviceListRepeatCollector(scope, fragment))
    }
}

/*
 * Shows each string emission as the tablet's toolbar title, with a later emission replacing the
 * earlier one.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class CameraNameCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A non-String value throws here.
        val name = value as String
        tablet.binding.toolbar.title = name
    }
}

/*
 * Handles each emitted Boolean by passing its inverse to showErrorMessage and the value itself to
 * the fragment's video chip.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ErrorDeviceCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity,
): FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.showErrorMessage(!value)
        // Skipped while the activity's fragment is null.
        activity.fragment?.setEnableChipVideo(value)
    }
}

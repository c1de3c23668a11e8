/*
 * Shows or hides the tablet's defence icon and label according to each boolean emission.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AvailableAlarmCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {


    override suspend fun emit(value: T) {
        val isAvailable = value as Boolean

        // Setting isVisible to false makes the view GONE, so the hidden views take no layout
        // space.
        tablet.cameraControlsBinding.ivDefence.isVisible = isAvailable
        tablet.cameraControlsBinding.tvDefence.isVisible = isAvailable
    }
}

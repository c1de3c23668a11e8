/*
 * Mirrors each boolean emission onto the selected state of the tablet's defence icon and label.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AlarmCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {


    override suspend fun emit(value: T) {
        // A non-Boolean value makes this cast throw ClassCastException.
        val armed = value as Boolean

        tablet.cameraControlsBinding.ivDefence.isSelected = armed
        tablet.cameraControlsBinding.tvDefence.isSelected = armed
    }
}

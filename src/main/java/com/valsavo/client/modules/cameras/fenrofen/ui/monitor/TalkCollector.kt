/*
 * Mirrors the talk state onto the mic icon and label in the tablet's camera controls.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TalkCollector(private val scope: CoroutineScope, private val tablet: FenrofenMonitorActivityTablet) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both views get the same flag, so the icon and label always agree.
        tablet.cameraControlsBinding.ivMic.isSelected = value
        tablet.cameraControlsBinding.tvMic.isSelected = value
    }
}

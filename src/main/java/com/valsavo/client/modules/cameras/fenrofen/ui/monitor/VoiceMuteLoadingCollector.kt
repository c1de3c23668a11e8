/*
 * Dims the tablet's sound icon and label to half opacity while a mute change is loading, and
 * restores full opacity once it finishes.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class VoiceMuteLoadingCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Each value is cast to Boolean, so a value of any other type throws ClassCastException.
        val loadingState = value as Boolean
        if (loadingState) {
            tablet.cameraControlsBinding.ivSound.alpha = 0.5f
            tablet.cameraControlsBinding.tvSound.alpha = 0.5f
        } else {
            tablet.cameraControlsBinding.ivSound.alpha = 1f
            tablet.cameraControlsBinding.tvSound.alpha = 1f
        }
    }
}

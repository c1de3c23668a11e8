/*
 * Dims the tablet's mic icon and mic label to half opacity while the emitted loading flag is true.
 * It restores both to full opacity when the flag is false.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceTalkLoadingCollector(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Boolean value throws here, which ends the collection.
        val loading = value as Boolean
        if (loading) {
            tablet.cameraControlsBinding.ivMic.apply { alpha = 0.5f }
            tablet.cameraControlsBinding.tvMic.apply { alpha = 0.5f }
        } else {
            tablet.cameraControlsBinding.ivMic.apply { alpha = 1f }
            tablet.cameraControlsBinding.tvMic.apply { alpha = 1f }
        }
    }
}

/*
 * Mirrors the video state flow into the model's hideQualityButton flag. Each emission overwrites
 * the flag: it is true only for PLAYBACK and false for every other state, so the button shows
 * again once playback ends.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import com.valsavo.client.modules.cameras.fenrofen.domain.FenrofenVideoState
import kotlinx.coroutines.flow.FlowCollector

internal class FenrofenMonitorVideoStateCollector(
    private val model: FenrofenMonitorViewModel,
) : FlowCollector<FenrofenVideoState> {

    override suspend fun emit(value: FenrofenVideoState) {
        onVideoState(value)
    }

    private fun onVideoState(state: FenrofenVideoState) {
        model.hideQualityButton.value = when (state) {
            FenrofenVideoState.PLAYBACK -> true
            else -> false
        }
    }
}

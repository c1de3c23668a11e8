/*
 * Reacts to each play flag by setting the pause button's selection to match and restarting
 * playback through the tablet.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class PlayButtonCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val playing = value as Boolean
        tablet.playerBinding.ivPause.isSelected = playing
        // The previous job is cancelled before its reference is overwritten, so it is not left
        // uncancelled.
        tablet.playJob?.cancel()
        tablet.playJob = tablet.launchPlayback()
    }
}

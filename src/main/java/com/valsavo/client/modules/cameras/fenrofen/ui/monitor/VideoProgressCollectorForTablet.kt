/*
 * Mirrors each loading flag onto the tablet player: the progress view shows while loading, and the
 * first false value triggers the one-time initial mute setup.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class VideoProgressCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val showProgress = value as Boolean
        Timber.w("fenrofen online loadingState $showProgress")
        tablet.playerBinding.progress.isVisible = showProgress
        // The pause icon appears only when playback is on and loading is done; for example,
        // playbackState true with flag false shows it.
        tablet.playerBinding.ivPause.isVisible = tablet.viewModel.playbackState && !showProgress
        // Apply the initial mute state once, after the first time loading finishes
        if (!showProgress && !tablet.isFirstMuteStateSet) {
            tablet.isFirstMuteStateSet = true;tablet.settingsViewModel.setFirstMuteState()
        }
    }
}

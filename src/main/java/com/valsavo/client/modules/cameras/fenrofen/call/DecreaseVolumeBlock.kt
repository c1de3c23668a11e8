/*
 * Suspend block that mutes the call's audio through the view model's device interactor.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

class DecreaseVolumeBlock(
    private val listener: AudioFocusListener,
    private val viewModel: DoorbellCallViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag("[FenrofenCall]").d("audioFocusController decreaseVolume")
        // Records the current mute state on the listener before it is forced to true, so the
        // earlier value is kept.
        listener.savedMuteState = viewModel.muteState.value
        viewModel.deviceInteractor.setMute(true)
    }
}

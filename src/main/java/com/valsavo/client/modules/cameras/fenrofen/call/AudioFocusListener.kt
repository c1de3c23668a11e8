/*
 * Mutes the call's device whenever the audio focus controller calls pause or decreaseVolume, and
 * puts back the earlier mute state on resume or increaseVolume. Each callback launches a coroutine
 * in the view model's scope. The losing side saves muteState.value only when nothing is saved yet,
 * then mutes. The restoring side applies the saved value, if there is one, and clears it.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.viewModelScope
import `in`.basulabs.audiofocuscontroller.AudioFocusController
import kotlinx.coroutines.launch
import timber.log.Timber

class AudioFocusListener(
    private val model: DoorbellCallViewModel
) : AudioFocusController.OnAudioFocusChangeListener {
    // Mute state remembered while audio focus is paused, restored afterwards
    internal var savedMuteState: Boolean? = null

    override fun increaseVolume() {
        Timber.tag("[FenrofenCall]").d("audioFocusController increaseVolume")
        model.viewModelScope.launch {
            // If nothing was saved, because no pause or decrease came first, the mute state is
            // left as it is.
            savedMuteState?.let { model.deviceInteractor.setMute(it) }
            savedMuteState = null
        }
    }

    override fun decreaseVolume() {
        model.viewModelScope.launch {
            // Records the mute state once and mutes; increaseVolume restores the recorded state.
            if (savedMuteState == null) {
                savedMuteState = model.muteState.value
                model.deviceInteractor.setMute(true)
            }
        }
    }

    override fun pause() {
        Timber.tag("[FenrofenCall]").d("audioFocusController pause")
        model.viewModelScope.launch {
            // Because of this null check, the first saved value is kept. For example, a pause
            // after decreaseVolume does not overwrite the saved false with the forced true.
            if (savedMuteState == null) {
                savedMuteState = model.muteState.value
                model.deviceInteractor.setMute(true)
            }
        }
    }

    override fun resume() {
        Timber.tag("[FenrofenCall]").d("audioFocusController resume")
        model.viewModelScope.launch {
            savedMuteState?.let { model.deviceInteractor.setMute(it) }
            savedMuteState = null
        }
    }
}

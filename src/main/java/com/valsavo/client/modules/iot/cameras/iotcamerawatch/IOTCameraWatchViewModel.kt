/*
 * Holds three boolean screen flags for camera watching: mute, sound button visibility and WebRTC
 * support. Each is a MutableStateFlow that starts false. Setters emit inside viewModelScope, so
 * pending updates are cancelled when the ViewModel is cleared, and the returned Job lets callers
 * wait for them. Getters return the mutable flow itself, so collectors can also write to it.
 */
package com.valsavo.client.modules.iot.cameras.iotcamerawatch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class IOTCameraWatchViewModel : ViewModel() {

    private val mute = MutableStateFlow(false)

    fun isMute(): MutableStateFlow<Boolean> {
        return mute
    }

    /**
     * Reads the current value and emits its negation, so false becomes true.
     */
    fun toggleMute(): Job = viewModelScope.launch {
        isMute().emit(isMute().value.not())
    }

    private val showSoundButton = MutableStateFlow(false)
    fun isShowSoundButton(): MutableStateFlow<Boolean> {
        return showSoundButton
    }

    fun setShowSoundButton(show: Boolean): Job = viewModelScope.launch {
        isShowSoundButton().emit(show)
    }

    private val webrtc = MutableStateFlow(false)
    fun isWebrtc(): MutableStateFlow<Boolean> {
        return webrtc
    }

    fun setIsWebrtc(isWebrtcSupported: Boolean): Job = viewModelScope.launch {
        isWebrtc().emit(isWebrtcSupported)
    }
}

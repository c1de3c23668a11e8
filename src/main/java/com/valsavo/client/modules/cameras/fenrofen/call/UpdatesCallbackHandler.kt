package com.valsavo.client.modules.cameras.fenrofen.call

import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import kotlinx.coroutines.launch
import timber.log.Timber

class UpdatesCallbackHandler(
    private val viewModel: DoorbellCallViewModel
) : (FenrofenCamEntity) -> Unit {

    override fun invoke(camera: FenrofenCamEntity) {
        Timber.tag("[FenrofenCall]").d("DoorbellCallViewModel updates")
        viewModel.viewModelScope.launch {
            // The name comes from viewModel.camera, not from the camera argument; only the mute flag is taken from
            // the callback argument.
            viewModel.cameraNameState.emit(viewModel.camera.name)
        }
        viewModel.updateMute(camera.mute)
    }
}

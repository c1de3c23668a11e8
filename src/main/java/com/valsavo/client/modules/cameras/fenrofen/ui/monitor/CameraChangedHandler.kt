/*
 * When the camera changes, a new viewModelScope coroutine re-emits the name, model and quality
 * icon, all read from model.camera rather than the argument.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.base.devices.cam.FenrofenCamEntity
import kotlinx.coroutines.launch

class CameraChangedHandler(
    private val model: FenrofenMonitorViewModel
) {

    fun onCameraChanged(camera: FenrofenCamEntity) {
        model.viewModelScope.launch {
            CameraNameEmitter(model).updateCameraState()
        }
    }
}

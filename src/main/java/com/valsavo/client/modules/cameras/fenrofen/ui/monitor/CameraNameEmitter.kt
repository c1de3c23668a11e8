/*
 * Pushes the current camera's name, model and quality icon into the model's states, one after
 * another in that order.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

class CameraNameEmitter(
    private val model: FenrofenMonitorViewModel
) {

    suspend fun updateCameraState() {
        model.cameraNameState.emit(model.camera.name)
        model.cameraModel.emit(model.camera.model)
        model.qualityIconResState.emit(model.qualityIconRes())
    }
}

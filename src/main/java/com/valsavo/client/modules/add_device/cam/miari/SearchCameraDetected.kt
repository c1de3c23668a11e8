/*
 * Picks the first camera whose snNum equals id, or null if none matches, and passes it with
 * cameraInfo to presenter.addDevice.
 */
package com.valsavo.client.modules.add_device.cam.miari

import com.fenrofen.sdk.bean.CameraInfo

private suspend fun searchCameraDetected(
    presenter: AddMiaryPresenter,
    cameraInfo: CameraInfo,
    cameras: List<CameraInfo>,
    id: String,
) {
    val camera = cameras.firstOrNull { it.snNum == id }
    presenter.addDevice(cameraInfo, camera)
}

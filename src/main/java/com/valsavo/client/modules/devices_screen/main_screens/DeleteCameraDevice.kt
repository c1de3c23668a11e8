/*
 * Suspends while CameraDeleteInteractor removes the given camera. The receiver fragment is not
 * otherwise used.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.CameraUiDevice
import com.valsavo.client.modules.cameras.CameraDeleteInteractor

suspend fun DeviceMainFragmentBase.deleteCameraDevice(device: CameraUiDevice) {
    CameraDeleteInteractor.deleteCamera(device)
}

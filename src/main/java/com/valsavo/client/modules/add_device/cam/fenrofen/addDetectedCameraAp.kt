package com.valsavo.client.modules.add_device.cam.fenrofen

import com.fenrofen.sdk.bean.CameraInfo

/**
 * AP-mode counterpart of [addDetectedCamera]. Matches the entry of [scanList] by
 * [deviceId] instead of the serial number.
 */
internal suspend fun AddFenrofenPresenter.addDetectedCameraAp(
    camera: CameraInfo,
    scanList: List<CameraInfo>,
    deviceId: String,
) {
    // Compares by deviceID; the first match wins, and no match passes null.
    val matched = scanList.firstOrNull { it.deviceID == deviceId }
    addDevice(camera, matched)
}

package com.valsavo.client.modules.add_device.cam.fenrofen

import com.fenrofen.sdk.bean.CameraInfo

/**
 * Starts adding [camera], together with the entry of [scanList] whose serial number is
 * [serialNumber], or null when no entry matches.
 */
internal suspend fun AddFenrofenPresenter.addDetectedCamera(
    camera: CameraInfo,
    scanList: List<CameraInfo>,
    serialNumber: String,
) {
    // With duplicate serials only the first entry is used; no match passes null.
    val matched = scanList.firstOrNull { it.snNum == serialNumber }
    addDevice(camera, matched)
}

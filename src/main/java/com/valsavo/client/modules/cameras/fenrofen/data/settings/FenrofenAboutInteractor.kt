/*
 * Reports camera details for an about screen: the camera entity's id, plus the firmware version,
 * IP, MAC and ONVIF address, each read from a fresh FenrofenManager.getDeviceParams call.
 */
package com.valsavo.client.modules.cameras.fenrofen.data.settings

import com.valsavo.client.modules.cameras.fenrofen.FenrofenCamEntity
import com.valsavo.client.modules.cameras.fenrofen.data.FenrofenManager

class FenrofenAboutInteractor(
    private val camera: FenrofenCamEntity
) {

    suspend fun getFirmwareVersion(): String {
        // Keeps the text before the first hyphen, so "3.4.1-b2" gives "3.4.1"; with no hyphen the
        // whole code is returned.
        return FenrofenManager.getDeviceParams().firmwareCode.substringBefore("-")
    }

    suspend fun getCameraId(): String {
        return camera.id
    }

    suspend fun getIp(): String = FenrofenManager.getDeviceParams().ip

    suspend fun getMac(): String = FenrofenManager.getDeviceParams().mac

    suspend fun getOnvif(): String = FenrofenManager.getDeviceParams().onvifUrl
}

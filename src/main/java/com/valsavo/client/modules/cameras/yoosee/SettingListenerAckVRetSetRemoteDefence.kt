/*
 * Looks up the camera by its natural ID and, if it is found, fetches its other settings through
 * YooseeManager.
 */
package com.valsavo.client.modules.cameras.yoosee

import com.valsavo.client.repositories.devices.camera.YooseeRepository

internal  suspend fun ackVRetSetRemoteDefence(naturalId: String) {
    YooseeRepository.getCameraByNaturalId(naturalId)?.let {
        YooseeManager.getOtherSettings(it)
    }
}

/*
 * Reports whether Face ID is available by asking IntercomRelaysRepository.
 */
package com.valsavo.client.modules.iot.faces

import com.valsavo.client.repositories.devices.iot.intercom.IntercomRelaysRepository

class CheckFaceIdAvailableInteractor {
    suspend fun isFaceIdAvailable(): Boolean = IntercomRelaysRepository.faceIdAvailable()
}

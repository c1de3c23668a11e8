package com.valsavo.client.modules.devices

import com.valsavo.client.modules.iot.intercoms.db.IntercomRelayModel
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository

/**
 * Returns the intercom relay with [deviceId] for the given [houseId].
 */
suspend fun getIoTIntercomDevice(deviceId: Int, houseId: String): IntercomRelayModel? =
    IntercomRelaysRepository.getRelay(deviceId, houseId)

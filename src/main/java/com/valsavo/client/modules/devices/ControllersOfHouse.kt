/*
 * Loads the controllers of one house and drops null entries, so callers always get non-null
 * ControllerEntity values.
 */
package com.valsavo.client.modules.devices

import com.valsavo.client.modules.control_center.ControllerRepository
import com.valsavo.client.modules.house.house.model.ControllerEntity

internal suspend fun controllersOfHouse(houseId: Int): List<ControllerEntity> {
    return ControllerRepository.getControllersForHouse(houseId).filterNotNull()
}

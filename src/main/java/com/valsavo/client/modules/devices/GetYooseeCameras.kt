package com.valsavo.client.modules.devices

import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import kotlinx.coroutines.flow.first

/**
 * Returns the first list of YooSee cameras emitted for the given [houseId].
 */
suspend fun getYooseeCameras(houseId: Int, includeDeleted: Boolean): List<YooseeCamEntity> =
    YooseeRepository.observeCameras(houseId, includeDeleted).first()

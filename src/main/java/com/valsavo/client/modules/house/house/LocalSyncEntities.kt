/*
 * Builds a local snapshot of every house for syncing, pairing each house with its devices and
 * groupments read from the local repositories.
 */
package com.valsavo.client.modules.house.house

import com.valsavo.client.modules.devices.DeviceEntityRepository
import com.valsavo.client.modules.devices.groupment.GroupmentRepository
import kotlinx.coroutines.flow.first

internal suspend fun HousesDownloader.localSyncEntities(includeDeleted: Boolean): List<HouseSyncEntity> {
    // Only the first emission of the houses flow is taken. A house without idV5 gets an empty
    // groupment list.
    return houseManager.getHousesFlow(includeDeleted).first().map { houseEntity ->
        HouseSyncEntity(
            houseEntity,
            DeviceEntityRepository.getDevices(houseEntity.id, includeDeleted),
            houseEntity.idV5?.let { GroupmentRepository.observeGroupments(it, includeDeleted).first() }.orEmpty()
        )
    }
}

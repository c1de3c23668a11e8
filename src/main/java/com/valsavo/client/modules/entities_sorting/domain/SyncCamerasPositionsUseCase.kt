/*
 * Saves each item's new position through the repository, sending the requests one after another on
 * the IO dispatcher.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncCamerasPositionsUseCase(private val syncEntitiesPositionsRepository: SyncEntitiesPositionsRepository) :
    SyncEntitiesUseCase {

    override suspend operator fun invoke(devicesToUpdateList: List<DeviceUpdateInfoHolder>): Boolean {
        withContext(dispatcherIO) {
            devicesToUpdateList.forEach {
                syncEntitiesPositionsRepository.updateEntityPositionInRoom(
                    naturalId = it.uiListItem.naturalId,
                    idV5 = it.uiListItem.getIdV5(),
                    deviceType = it.uiListItem.getDeviceType(),
                    position = it.position,
                    room = it.room,
                    deviceMode = it.uiListItem.getDeviceMode() ?: "0",
                    isGroup = it.uiListItem.isGroup()
                )
                // Pauses 75 ms after every request, so 4 items take at least 300 ms.
                delay(75)
            }
        }
        // Returns true once the loop completes; an exception from the repository propagates
        // instead of giving false.
        return true
    }
}

package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncDoorsPositionsUseCase(
    private val positionsRepository: SyncEntitiesPositionsRepository
) : SyncEntitiesUseCase {
    override suspend fun invoke(devicesToUpdateList: List<DeviceUpdateInfoHolder>): Boolean {
        // Failures are caught and ignored; the call always reports success.
        withContext(dispatcherIO) {
            // One failing door stops the whole loop, leaving the remaining doors unsent;
            // cancellation is caught too.
            runCatching {
                // An empty list makes no repository calls, and a null mode is sent as "0".
                devicesToUpdateList.forEach { uiDoorListItem ->
                    positionsRepository.updateEntityPositionInRoom(
                        naturalId = uiDoorListItem.uiListItem.naturalId,
                        idV5 = uiDoorListItem.uiListItem.getIdV5(),
                        deviceType = uiDoorListItem.uiListItem.getDeviceType(),
                        position = uiDoorListItem.position,
                        room = uiDoorListItem.room,
                        deviceMode = uiDoorListItem.uiListItem.getDeviceMode() ?: "0",
                        isGroup = uiDoorListItem.uiListItem.isGroup()
                    )
                    // Waits 75 ms after every door, so ten doors take at least 750 ms.
                    delay(75L)
                }
            }
        }
        return true
    }
}

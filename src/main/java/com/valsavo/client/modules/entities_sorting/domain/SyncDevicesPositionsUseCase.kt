package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncDevicesPositionsUseCase(
    private val positionsRepository: SyncEntitiesPositionsRepository
) : SyncEntitiesUseCase {
    override suspend fun invoke(devicesToUpdateList: List<DeviceUpdateInfoHolder>): Boolean {
        // Failures are caught and the call reports false; otherwise it reports true.
        return withContext(dispatcherIO) {
            // The first failure ends the loop, so later items are left unsent; cancellation is
            // passed on to the caller.
            runCatching {
                // An empty list makes no repository calls, and a null device mode is sent as "0".
                devicesToUpdateList.forEach { uiDeviceListItem ->
                    positionsRepository.updateEntityPositionInRoom(
                        naturalId = uiDeviceListItem.uiListItem.naturalId,
                        idV5 = uiDeviceListItem.uiListItem.getIdV5(),
                        deviceType = uiDeviceListItem.uiListItem.getDeviceType(),
                        position = uiDeviceListItem.position,
                        room = uiDeviceListItem.room,
                        deviceMode = uiDeviceListItem.uiListItem.getDeviceMode() ?: "0",
                        isGroup = uiDeviceListItem.uiListItem.isGroup()
                    )
                    // Spaces repository calls 75 ms apart, so ten items take at least 750 ms.
                    delay(75L)
                }
            }.onFailure { if (it is CancellationException) throw it }.isSuccess
        }
    }
}

/*
 * Sends new favorite-list positions through the repository one item at a time on the IO dispatcher
 * and reports whether all of them went through. Each holder's list item supplies the ids, device
 * type, mode and group flag, and the holder's position becomes the stored position. A missing mode
 * is sent as "0".
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncFavoritesPositionsUseCase(
    private val syncEntitiesPositionsRepository: SyncEntitiesPositionsRepository
) : SyncEntitiesUseCase {

    override suspend operator fun invoke(
        devicesToUpdateList: List<DeviceUpdateInfoHolder>
    ): Boolean {
        return withContext(dispatcherIO) {
            // The sync reports success only if every update succeeded
            var allSucceeded = true
            // Each update is wrapped on its own, so one failing update does not stop later items
            // from being sent.
            devicesToUpdateList.forEach { deviceUpdateInfoHolder ->
                runCatching {
                    syncEntitiesPositionsRepository.updateEntityFavoritePosition(
                        naturalId = deviceUpdateInfoHolder.uiListItem.naturalId,
                        idV5 = deviceUpdateInfoHolder.uiListItem.getIdV5(),
                        deviceType = deviceUpdateInfoHolder.uiListItem.getDeviceType(),
                        position = deviceUpdateInfoHolder.position,
                        deviceMode = deviceUpdateInfoHolder.uiListItem.getDeviceMode() ?: "0",
                        isGroup = deviceUpdateInfoHolder.uiListItem.isGroup(),
                    )
                }.onFailure { allSucceeded = false }
                // Pauses 75 ms after every item, including the last one. For example, 4 items add
                // 300 ms to the whole sync.
                delay(75)
            }
            // This is false if any update threw. An empty list returns true.
            allSucceeded
        }
    }
}

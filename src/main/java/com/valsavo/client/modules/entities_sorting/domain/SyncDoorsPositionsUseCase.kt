/*
 * Sends each door's position, room and mode to the repository in list order on the IO dispatcher,
 * pausing 75 ms after each door, and returns one flag that stays true only if nothing failed.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.modules.entities_sorting.data.SyncEntitiesPositionsRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SyncDoorsPositionsUseCase(
    private val positionsRepository: SyncEntitiesPositionsRepository
) : SyncEntitiesUseCase {
    override suspend fun invoke(devicesToUpdateList: List<DeviceUpdateInfoHolder>): Boolean {
        // Failures are caught per door; the call reports whether every door was sent.
        return withContext(dispatcherIO) {
            // A failing door does not stop the loop; the remaining doors are still sent.
            var allSent = true
            // A Throwable that is not an Exception, passing the inner catch, ends the loop here
            // and makes the result false.
            runCatching {
                devicesToUpdateList.forEach { uiDoorListItem ->
                    try {
                        positionsRepository.updateEntityPositionInRoom(
                            naturalId = uiDoorListItem.uiListItem.naturalId,
                            idV5 = uiDoorListItem.uiListItem.getIdV5(),
                            deviceType = uiDoorListItem.uiListItem.getDeviceType(),
                            position = uiDoorListItem.position,
                            room = uiDoorListItem.room,
                            deviceMode = uiDoorListItem.uiListItem.getDeviceMode() ?: "0",
                            isGroup = uiDoorListItem.uiListItem.isGroup()
                        )
                    } catch (e: CancellationException) {
                        // Rethrowing lets cancellation stop the loop instead of being counted as a
                        // failed door.
                        throw e
                    } catch (e: Exception) {
                        // The exception itself is dropped, so callers cannot tell which door
                        // failed.
                        allSent = false
                    }
                    // The pause also follows failed doors, so four doors take at least about 300
                    // ms.
                    delay(75L)
                }
            }.onFailure { allSent = false }
            allSent
        }
    }
}

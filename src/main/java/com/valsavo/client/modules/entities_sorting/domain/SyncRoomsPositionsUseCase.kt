/*
 * Writes new room positions into local room records of the active house on the IO dispatcher. Each
 * holder's room is fetched or created by context and name, given the new position, then saved.
 */
package com.valsavo.client.modules.entities_sorting.domain

import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.user.RoomConditionRepository
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

class SyncRoomsPositionsUseCase(
    private val roomConditionRepository: RoomConditionRepository,
    private val houseManager: HouseManager,
) {
    /**
     * Nothing is returned. An exception from any room ends the loop, and rooms handled before it
     * stay updated.
     */
    suspend operator fun invoke(
        roomsToUpdatePositions: List<RoomUpdateInfoHolder>
    ) = withContext(dispatcherIO) {
        roomsToUpdatePositions.forEach { roomUpdateInfoHolder: RoomUpdateInfoHolder ->
            val localRoom = roomConditionRepository.getOrCreateRoom(
                houseId = houseManager.requireActiveHouse().id,
                context = roomUpdateInfoHolder.uiRoom.context,
                name = roomUpdateInfoHolder.uiRoom.name
            )
            // Setting the position only changes the fetched object. The next line is what stores
            // it.
            localRoom.roomPosition = roomUpdateInfoHolder.position
            roomConditionRepository.setConditionToRoom(localRoom)
        }
    }
}

/*
 * Reads and writes room records by house and context through a DAO that Koin supplies lazily.
 * Reads return the DAO's Flows directly, and writes run inside withContext on
 * Dispatchers.dispatcherIO.
 */
package com.valsavo.client.repositories.user

import com.valsavo.client.database.dao.RoomConditionDao
import com.valsavo.client.database.entities.Room
import com.valsavo.client.repositories.scope.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object RoomConditionRepository : KoinComponent {
    private val daoLazy = inject<RoomConditionDao>()
    /**
     * The getter resolves the injected DAO on first access, so Koin must be started before any
     * method here runs.
     */
    private val dao get() = daoLazy.value

    /**
     * Maps the three edit contexts to NORMAL, so GROUP_EDIT queries NORMAL rows; any other string
     * passes through unchanged.
     */
    fun getAllRoomConditions(houseId: Int, contextUsage: String): Flow<List<Room>> {
        return dao.getAllRoomConditions(
            houseId = houseId,
            // Edit contexts read the room conditions of the normal context
            contextUsage = when (contextUsage) {
                "FAVORITE_EDIT",
                "VISIBILITY_EDIT",
                "GROUP_EDIT" -> "NORMAL"

                else -> contextUsage
            }
        )
    }

    /**
     * Unlike getAllRoomConditions, this queries the exact context given, including edit contexts.
     */
    fun getAllRoomConditionsContext(houseId: Int, contextUsage: String): Flow<List<Room>> {
        return dao.getAllRoomConditions(houseId, contextUsage)
    }

    /**
     * Returns the stored room if one exists; otherwise it builds a room with false and
     * defaultPosition (Int.MAX_VALUE by default) and tries to save it.
     */
    suspend fun getOrCreateRoom(houseId: Int, context: String, name: String, defaultPosition: Int = Int.MAX_VALUE):
            Room = withContext(Dispatchers.dispatcherIO) {
        return@withContext dao.getRoom(houseId, context, name)
            ?: Room(houseId, context, name, false, defaultPosition).apply {
                // A failed save is swallowed, so the new room is returned either way.
                kotlin.runCatching { dao.setConditionToRoom(this) }
            }
    }

    /**
     * Any thrown error becomes Result.failure rather than propagating.
     */
    suspend fun setConditionToRoom(room: Room): Result<Unit> = withContext(Dispatchers.dispatcherIO) {
        try {
            dao.setConditionToRoom(room)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    suspend fun setRoomCollapsedState(
        houseId: Int,
        contextUsage: String,
        roomName: String,
        isCollapsed: Boolean
    ) = withContext(Dispatchers.dispatcherIO) {
        return@withContext dao.setRoomCollapsedState(houseId, contextUsage, roomName, isCollapsed)
    }
}

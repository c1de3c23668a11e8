/*
 * Wraps the Room DAO for Fenrofen cameras, filtering its results by house, the hidden flag and,
 * for the one-shot list, the sync value. It serves both a live flow and one-shot suspend calls.
 */
package com.valsavo.client.modules.cameras.fenrofen

import com.valsavo.client.base.room.Database
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class FenrofenCamRepository {

    /**
     * Read from the shared Room database on every access rather than kept in a field.
     */
    private val dao: FenrofenCamDao
        get() = Database.roomDatabase.getFenrofenCamDao()

    /**
     * Each list the DAO emits is filtered again, and hidden cameras pass only when includeHidden
     * is true.
     */
    fun observeCameras(houseId: Int, includeHidden: Boolean): Flow<List<FenrofenCamEntity>> =
        dao.getActiveCams(houseId).map { cams -> cams.filter { includeHidden || !it.hidden } }

    /**
     * A null DAO result becomes an empty list. Entries whose sync is 3 are dropped first, then
     * hidden ones unless includeHidden is true.
     */
    suspend fun getAll(houseId: Int, includeHidden: Boolean): List<FenrofenCamEntity> =
        dao.getCamsByHouse(houseId).orEmpty().filter { it.sync != 3 && (includeHidden || !it.hidden) }

    suspend fun find(houseId: Int, uuid: String): FenrofenCamEntity? = dao.getCamByDeviceId(uuid, houseId)

    suspend fun save(entity: FenrofenCamEntity) = dao.insert(listOf(entity))

    suspend fun delete(entity: FenrofenCamEntity) = dao.delete(listOf(entity))

    suspend fun getAllRooms(houseId: Int): List<String> = dao.getRoomNames(houseId)

    /**
     * The new name is passed before the old one, followed by the current time in whole seconds, so
     * 12345 ms becomes 12.
     */
    suspend fun renameRoom(houseId: Int, roomName: String, updatedName: String) =
        dao.renameRoom(houseId, updatedName, roomName, System.currentTimeMillis() / 1000)
}

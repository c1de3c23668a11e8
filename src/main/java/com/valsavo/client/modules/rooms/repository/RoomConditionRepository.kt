/*
 * Saves and reads each room's collapsed state, keyed by house, user and a room name with an
 * optional mode prefix. Database reads and writes run on the IO dispatcher. isRoomCollapsed only
 * searches a list the caller already loaded, so it does no database work.
 */
package com.valsavo.client.modules.rooms.repository

import com.valsavo.client.base.room.Database
import com.valsavo.client.base.room.dao.RoomConditionDao
import com.valsavo.client.base.room.entities.RoomCondition
import com.valsavo.client.modules.user_settings.UserSettingsHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RoomConditionRepository {

    private val dao: RoomConditionDao = Database.roomDatabase.getRoomConditionDao()

    suspend fun getAllRoomConditions(houseId: Int, userId: String = UserSettingsHolder.userId) =
        withContext(Dispatchers.IO) { dao.getAllRoomConditions(houseId = houseId, userId = userId) }

    fun isRoomCollapsed(houseId: Int?, userId: String = UserSettingsHolder.userId, roomName: String, roomConditions: List<RoomCondition>, mode: String = ""): Boolean {
        if (houseId == null) return false

        // The stored name is the mode joined to the room name, so mode "edit" and room "Hall"
        // match only the entry "editHall"; no match or a null house gives false.
        val roomCondition = roomConditions.firstOrNull {
            it.houseId == houseId && it.userId == userId && it.roomName == "$mode$roomName"
        }
        return roomCondition?.isCollapsed ?: false
    }

    suspend fun setConditionToRoom(roomCondition: RoomCondition, mode: String): Unit = withContext(Dispatchers.IO) {
        // The caller's object gets its roomName changed in place before it is saved, so passing
        // the same object twice adds the prefix twice.
        roomCondition.apply { roomName = "$mode$roomName" }.also { dao.setConditionToRoom(it) }
    }
}

/*
 * Room DAO for per-house Room rows, which its queries match by house id, usage context and room
 * name. getAllRoomConditions returns a Flow that Room re-runs when the table changes, and getRoom
 * reads one row synchronously. setConditionToRoom writes with REPLACE, so a conflicting row is
 * replaced, and setRoomCollapsedState changes only the collapse flag.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.database.entities.Room
import kotlinx.coroutines.flow.Flow

@Dao
public abstract class RoomConditionDao : BaseDao<Room> {
    @Query("SELECT * FROM Room WHERE houseId = :houseId AND context = :contextUsage")
    @Transaction
    abstract fun getAllRoomConditions(houseId: Int, contextUsage: String): Flow<List<Room>>

    @Query("SELECT * FROM Room WHERE houseId = :houseId AND context = :context AND roomName = :name")
    @Transaction
    abstract fun getRoom(houseId: Int, context: String, name: String): Room?

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun setConditionToRoom(room: Room)

    /**
     * When no stored row matches the three keys, nothing is updated.
     */
    @Query("UPDATE Room SET isCollapsed = :isCollapsed WHERE houseId = :houseId AND context = :context AND roomName = :roomName")
    abstract fun setRoomCollapsedState(houseId: Int, context: String, roomName: String, isCollapsed: Boolean)

}

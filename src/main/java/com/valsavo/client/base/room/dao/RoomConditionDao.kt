/*
 * Stores and observes RoomCondition rows. Each house and user pair reads its rows as a Flow that
 * re-emits when the table changes.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valsavo.client.base.room.entities.RoomCondition
import kotlinx.coroutines.flow.Flow

@Dao
abstract class RoomConditionDao : BaseDao<RoomCondition> {

    /**
     * REPLACE makes this an upsert: a row that clashes on a key is removed and the new one is
     * written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Transaction
    abstract suspend fun setConditionToRoom(roomCondition: RoomCondition)

    @Query("SELECT * FROM RoomCondition WHERE houseId = :houseId AND userId = :userId")
    @Transaction
    abstract fun getAllRoomConditions(houseId: Int, userId: String): Flow<List<RoomCondition>>
}

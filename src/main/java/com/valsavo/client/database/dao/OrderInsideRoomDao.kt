/*
 * Room DAO that loads every Order_inside_rooms row whose houseId equals the given id, returning an
 * empty list when none match.
 */
package com.valsavo.client.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.database.entities.OrderInsideRoomEntity

@Dao
public abstract class OrderInsideRoomDao : BaseDao<OrderInsideRoomEntity> {
    @Query("SELECT * FROM Order_inside_rooms WHERE :houseId = houseId")
    abstract suspend fun getOrders(houseId: Int): List<OrderInsideRoomEntity>
}

/*
 * Reads one house's OrderInsideRoomEntity rows through Room.
 */
package com.valsavo.client.base.room.dao

import androidx.room.Dao
import androidx.room.Query

import com.valsavo.client.base.room.entities.OrderInsideRoomEntity

@Dao
abstract class OrderInsideRoomDao : BaseDao<OrderInsideRoomEntity> {

    /**
     * The comparison is written reversed but still matches rows whose houseId equals the argument.
     */
    @Query("SELECT * FROM Order_inside_rooms WHERE :houseId = houseId")
    abstract suspend fun getOrders(houseId: Int): List<OrderInsideRoomEntity>
}

/*
 * Reads a house's inside_order rows as a one-shot Single; writes go through the inherited REPLACE
 * insert, update and delete.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.room.entities.OrderInsideRoomEntity
import io.reactivex.Single

@Dao
abstract class OrderInsideRoomDao: BaseDao<OrderInsideRoomEntity> {

    @Query("SELECT * FROM inside_order WHERE house_id = :houseId")
    abstract fun getOrders(houseId: Int): Single<List<OrderInsideRoomEntity>>

}

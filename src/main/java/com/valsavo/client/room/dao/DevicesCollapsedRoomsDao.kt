/*
 * Holds devices_rooms rows per house: added with the inherited REPLACE insert, read per house,
 * removed by house and room name.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.room.entities.DevicesCollapsedRoomsEntity
import io.reactivex.Single

@Dao
abstract class DevicesCollapsedRoomsDao: BaseDao<DevicesCollapsedRoomsEntity> {

    /**
     * The Single emits an empty list when the house has no rows.
     */
    @Query("SELECT * FROM devices_rooms WHERE house_id = :houseId")
    abstract fun getCollapsedRooms(houseId: Int): Single<List<DevicesCollapsedRoomsEntity>>

    @Query("DELETE FROM devices_rooms WHERE house_id = :houseId AND room_name = :roomName")
    abstract fun removeFromCollapsed(houseId: Int, roomName: String)

}

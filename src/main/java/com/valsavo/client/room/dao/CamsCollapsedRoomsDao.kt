/*
 * Holds cams_rooms rows per house: added with the inherited REPLACE insert, read once per house as
 * a Single, removed by house and room.
 */
package com.valsavo.client.room.dao

import androidx.room.Dao
import androidx.room.Query
import com.valsavo.client.room.entities.CamsCollapsedRoomsEntity
import io.reactivex.Single

@Dao
abstract class CamsCollapsedRoomsDao: BaseDao<CamsCollapsedRoomsEntity> {

    @Query("SELECT * FROM cams_rooms WHERE house_id = :houseId")
    abstract fun getCollapsedRooms(houseId: Int): Single<List<CamsCollapsedRoomsEntity>>

    /**
     * Deletes only the row matching both house and room name; no match is a no-op.
     */
    @Query("DELETE FROM cams_rooms WHERE house_id = :houseId AND room_name = :roomName")
    abstract fun removeFromCollapsed(houseId: Int, roomName: String)

}

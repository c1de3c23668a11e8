/*
 * Room table that keeps, for each room name, a list of device ids in the order given.
 */
package com.valsavo.client.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = OrderInsideRoomEntity.TABLE_NAME)
data class OrderInsideRoomEntity (

    val houseId: Int,
    @PrimaryKey
    @ColumnInfo(name = OrderInsideRoomEntity.COLUMN_ROOM_NAME)
    val roomName: String,
    @ColumnInfo(name = OrderInsideRoomEntity.COLUMN_DEVICES_NAME)
    val deviceIds: List<String>

) {
    /**
     * Column names used by the annotations above.
     */
    companion object {
        const val TABLE_NAME = "Order_inside_rooms"
        const val COLUMN_ROOM_NAME = "room_name"
        const val COLUMN_DEVICES_NAME = "device_ids"
    }
}

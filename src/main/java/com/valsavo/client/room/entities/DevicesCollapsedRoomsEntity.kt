/*
 * Room table of house and room-name pairs for devices, with no separate id column.
 */
package com.valsavo.client.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = DevicesCollapsedRoomsEntity.TABLE_NAME,
    primaryKeys = ["houseId", DevicesCollapsedRoomsEntity.COLUMN_ROOM_NAME],
)
data class DevicesCollapsedRoomsEntity(
    val houseId: Int,
    @ColumnInfo(name = DevicesCollapsedRoomsEntity.COLUMN_ROOM_NAME)
    val roomName: String,
) {
    companion object {
        const val TABLE_NAME = "Devices_collapsed_rooms"
        const val COLUMN_ROOM_NAME = "room_name"
    }
}

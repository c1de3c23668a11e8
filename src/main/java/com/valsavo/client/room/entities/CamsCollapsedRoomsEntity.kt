/*
 * Room table of house and room-name pairs for cameras, where each row gets its own generated key.
 */
package com.valsavo.client.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CamsCollapsedRoomsEntity.TABLE_NAME)
data class CamsCollapsedRoomsEntity(
    val houseId: Int,
    @ColumnInfo(name = DevicesCollapsedRoomsEntity.COLUMN_ROOM_NAME)
    val roomName: String,
) {
    /**
     * While this is 0, Room assigns a new id on insert, so nothing here stops the same house and
     * room from being stored twice.
     */
    @PrimaryKey(autoGenerate = true) var id: Long = 0
    companion object {
        const val TABLE_NAME = "Cams_collapsed_rooms"
        const val COLUMN_ROOM_NAME = "room_name"
    }
}

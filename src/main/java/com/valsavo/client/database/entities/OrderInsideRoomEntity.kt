/*
 * Room entity storing, for each room name within a house, an ordered list of device ids, one row
 * per room.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Keep
@Entity(tableName = OrderInsideRoomEntity.TABLE_NAME,
    primaryKeys = ["houseId", OrderInsideRoomEntity.COLUMN_ROOM_NAME],
    inheritSuperIndices = true,
    foreignKeys = [
        ForeignKey(
            entity = House::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("houseId"),
            onDelete = ForeignKey.CASCADE)
    ])
data class OrderInsideRoomEntity(
    @ColumnInfo(name = "houseId")
    val houseId: Int,
    @ColumnInfo(name = COLUMN_ROOM_NAME)
    val roomName: String,
    @ColumnInfo(name = COLUMN_DEVICES_NAME)
    val deviceIds: MutableList<String>,
){
    // Constants shared by the entity annotations so the table and column names are defined in one
    // place.
    companion object{
        const val TABLE_NAME = "Order_inside_rooms"
        const val COLUMN_ROOM_NAME = "room_name"
        const val COLUMN_DEVICES_NAME = "device_ids"
    }
}

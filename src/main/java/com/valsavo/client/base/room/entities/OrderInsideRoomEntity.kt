/*
 * Room row storing the display order of device ids inside one room of a house. The composite key
 * of houseId and room name allows at most one order list per room per house.
 */
package com.valsavo.client.base.room.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.valsavo.client.modules.house.house.model.House

@Keep
@Entity(
    tableName = OrderInsideRoomEntity.TABLE_NAME,
    primaryKeys = ["houseId", OrderInsideRoomEntity.COLUMN_ROOM_NAME],
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE
    )],
    inheritSuperIndices = true
)
/**
 * Deleting the House whose id matches houseId also deletes its order rows through the cascading
 * foreign key.
 */
data class OrderInsideRoomEntity(
    @ColumnInfo(name = "houseId") val houseId: Int,
    @ColumnInfo(name = COLUMN_ROOM_NAME) val roomName: String,
    @ColumnInfo(name = COLUMN_DEVICES_NAME) val deviceIds: List<String>
) {
    companion object {
        const val TABLE_NAME = "Order_inside_rooms"
        const val COLUMN_ROOM_NAME = "room_name"
        const val COLUMN_DEVICES_NAME = "device_ids"
    }
}

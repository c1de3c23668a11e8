/*
 * Defines the Room table row for one room of a house within a usage context, with its collapse
 * state and display position. Deleting the parent House row also deletes its rooms, through the
 * cascading foreign key.
 */
package com.valsavo.client.database.entities

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey

@Keep
@Entity(
    tableName = Room.TABLE_NAME,
    foreignKeys = [
        ForeignKey(
            entity = House::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf(Room.COLUMN_HOUSE_ID),
            onDelete = ForeignKey.CASCADE,
        )
    ],
    primaryKeys = [
        Room.COLUMN_HOUSE_ID,
        Room.COLUMN_CONTEXT_USAGE,
        Room.COLUMN_NAME_ROOM,
    ],
)
/**
 * The key spans house, context and name together, so a name may repeat across houses or contexts.
 * The default position is the largest Int, so in an ascending sort it falls after every explicitly
 * positioned room.
 */
data class Room(
    @ColumnInfo(name = COLUMN_HOUSE_ID)
    var houseId: Int,
    @ColumnInfo(name = COLUMN_CONTEXT_USAGE)
    var contextUsage: String,
    @ColumnInfo(name = COLUMN_NAME_ROOM)
    @property:RoomNameUsageRestrictions
    var roomName: String,
    @ColumnInfo(name = COLUMN_IS_COLLAPSED)
    var isCollapsed: Boolean = false,
    @ColumnInfo(name = COLUMN_ROOM_POSITION)
    var roomPosition: Int = Int.MAX_VALUE,
) {
    companion object {
        const val MAIN: String = "main_room_name"

        const val DEFAULT: String = "default_room_name"

        /**
         * Both the annotations and the column mappings use these constants, so renaming one
         * renames the stored table or column.
         */
        const val TABLE_NAME = "Room"
        const val COLUMN_HOUSE_ID = "houseId"
        const val COLUMN_CONTEXT_USAGE = "context"
        const val COLUMN_NAME_ROOM = "roomName"
        const val COLUMN_IS_COLLAPSED = "isCollapsed"
        const val COLUMN_ROOM_POSITION = "room_position"
    }
}

package com.valsavo.client.base.room.entities

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.ForeignKey
import com.valsavo.client.modules.house.house.model.House

/**
 * Whether a room of a house is shown collapsed for one user. roomName carries the screen mode as
 * a prefix (see RoomConditionRepository.setConditionToRoom).
 */
@Keep
@Entity(
    primaryKeys = ["houseId", "userId", "roomName"],
    foreignKeys = [ForeignKey(
        entity = House::class,
        parentColumns = ["id"],
        childColumns = ["houseId"],
        onDelete = ForeignKey.CASCADE
    )]
)
data class RoomCondition(
    var houseId: Int,
    var userId: String,
    var roomName: String,
    var isCollapsed: Boolean
)

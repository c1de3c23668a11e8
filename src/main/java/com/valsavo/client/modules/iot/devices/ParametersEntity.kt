/*
 * Holds the per-device settings that are embedded into each device row. Equality, hashing and text
 * output are written by hand over all nine fields, so two instances behave as one value when every
 * field matches.
 */
package com.valsavo.client.modules.iot.devices

import com.valsavo.client.modules.devices.DeviceView

class ParametersEntity(
    val isHidden: Boolean,
    val isFavorite: Boolean,
    var name: String,
    var room: String = "default_room_name",
    var icon: String = DeviceView.ELECTRO_METER.strPresent,
    val roomOrder: Int,
    val favoriteOrder: Int,
    val kind: String? = null,
    val pipe: Int? = null
) {

    /**
     * Nullable kind and pipe count as equal when both are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParametersEntity) return false

        if (isHidden != other.isHidden) return false
        if (isFavorite != other.isFavorite) return false
        if (name != other.name) return false
        if (room != other.room) return false
        if (icon != other.icon) return false
        if (roomOrder != other.roomOrder) return false
        if (favoriteOrder != other.favoriteOrder) return false
        if (kind != other.kind) return false
        return pipe == other.pipe
    }

    /**
     * Folds the fields in declaration order with multiplier 31; booleans add 1 or 0 and a null
     * kind or pipe adds 0, so instances that are equal give the same hash. Example: isHidden true
     * and isFavorite false give 31*1+0 = 31 before name is mixed in.
     */
    override fun hashCode(): Int {
        var result = if (isHidden) 1 else 0
        result = 31 * result + (if (isFavorite) 1 else 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + room.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + roomOrder
        result = 31 * result + favoriteOrder
        result = 31 * result + (kind?.hashCode() ?: 0)
        result = 31 * result + (pipe?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the fields in the same order as equals and hashCode.
     */
    override fun toString(): String {
        return "ParametersEntity(" +
                "isHidden=$isHidden, " +
                "isFavorite=$isFavorite, " +
                "name=$name, " +
                "room=$room, " +
                "icon=$icon, " +
                "roomOrder=$roomOrder, " +
                "favoriteOrder=$favoriteOrder, " +
                "kind=$kind, " +
                "pipe=$pipe)"
    }
}

/*
 * Room type converters that store a Roller.RollerMove as its Int value and rebuild it through
 * RollerMove.fromInt on read.
 */
package com.valsavo.client.base.room.converters

import androidx.room.TypeConverter

import com.valsavo.client.modules.devices.cc.Roller

class RollerMoveConverter {

    @TypeConverter
    fun fromRollerMove(rollerMove: Roller.RollerMove): Int {
        return rollerMove.value
    }

    @TypeConverter
    fun toRollerMove(value: Int): Roller.RollerMove {
        return Roller.RollerMove.fromInt(value)
    }
}

/*
 * Orders rooms by ascending position; compareValues puts a null position, where the type allows
 * one, before any value.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.modules.houses_list.UIRoom

import java.util.Comparator

public class RoomPositionComparator : Comparator<UIRoom> {

    override fun compare(
        a: UIRoom,
        b: UIRoom
    ): Int = compareValues(a.position, b.position)
}

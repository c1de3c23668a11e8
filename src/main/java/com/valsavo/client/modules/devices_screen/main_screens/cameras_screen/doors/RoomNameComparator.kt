/*
 * Adds a name tiebreak after another comparator: a nonzero primary result is returned as is, and
 * otherwise both elements are cast to UIRoom and compared by name.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.modules.houses_list.UIRoom

class RoomNameComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryCost = comparator.compare(o1, o2)
        return if (primaryCost == 0) compareValues(
            (o1 as UIRoom).name,
            (o2 as UIRoom).name
        ) else primaryCost
    }
}

/*
 * Wraps a primary comparator and adds a room-name tie-break.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.houses_list.UIRoom

/**
 * Comparator adapter that compares [UIRoom.name] if this [comparator] returns 0
 */
class RoomNameThenByComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        if (result != 0) return result

        // Reached only on a tie. Every compared element must be a UIRoom, because the cast throws
        // ClassCastException otherwise.
        return compareValues((o1 as UIRoom).name, (o2 as UIRoom).name)
    }
}

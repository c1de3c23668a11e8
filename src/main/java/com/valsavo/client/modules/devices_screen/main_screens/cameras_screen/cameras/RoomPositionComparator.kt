/*
 * Orders rooms by position, lower first, with compareValues applying the natural order of the
 * position values.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.modules.houses_list.UIRoom

internal class RoomPositionComparator : Comparator<UIRoom> {
    override fun compare(o1: UIRoom, o2: UIRoom): Int {
        return compareValues(o1.position, o2.position)
    }
}

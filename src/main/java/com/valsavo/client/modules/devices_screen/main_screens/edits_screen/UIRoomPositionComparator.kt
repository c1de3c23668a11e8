/*
 * Orders rooms by ascending position.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.modules.houses_list.UIRoom

class UIRoomPositionComparator : Comparator<UIRoom> {
    override fun compare(o1: UIRoom, o2: UIRoom): Int {
        // Equal positions compare as equal, which a sorted map treats as one key.
        return compareValues(o1.position, o2.position)
    }
}

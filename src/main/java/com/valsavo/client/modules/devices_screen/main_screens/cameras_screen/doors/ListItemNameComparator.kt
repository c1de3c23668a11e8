/*
 * Orders elements by the wrapped comparator first and breaks ties by UIListItem name, so elements
 * must be UIListItem or the cast throws ClassCastException on a tie.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.models.UIListItem

class ListItemNameComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryCost = comparator.compare(o1, o2)
        return if (primaryCost == 0) compareValues(
            (o1 as UIListItem).name,
            (o2 as UIListItem).name
        ) else primaryCost
    }
}

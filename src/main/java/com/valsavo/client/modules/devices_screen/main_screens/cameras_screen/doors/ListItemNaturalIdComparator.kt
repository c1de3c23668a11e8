/*
 * Compares naturalId only when the wrapped comparator returns 0, so elements that are not
 * UIListItem fail with ClassCastException only on ties.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.models.UIListItem

class ListItemNaturalIdComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val primaryCost = comparator.compare(o1, o2)
        return if (primaryCost == 0) compareValues(
            (o1 as UIListItem).naturalId,
            (o2 as UIListItem).naturalId
        ) else primaryCost
    }
}

/*
 * Wraps a primary comparator and uses naturalId to break ties between UI list items.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.models.UIListItem

/**
 * Comparator adapter that compares [UIListItem.naturalId] if this [comparator] returns 0
 */
class UIListItemNaturalIdThenByComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        if (result != 0) return result

        // Runs only when the primary comparator returns 0. Both elements must be UIListItem,
        // otherwise the cast throws.
        return compareValues((o1 as UIListItem).naturalId, (o2 as UIListItem).naturalId)
    }
}

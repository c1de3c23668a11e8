/*
 * A comparator that applies the wrapped comparator and breaks ties by UIListItem name.
 * compareValues puts a null name first.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlin.comparisons.compareValues

class ListItemNameThenBy<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val comp = comparator.compare(a, b)
        // Both elements must be UIListItem, or the cast throws ClassCastException.
        return if (comp != 0) comp else compareValues((a as UIListItem).name, (b as UIListItem).name)
    }
}

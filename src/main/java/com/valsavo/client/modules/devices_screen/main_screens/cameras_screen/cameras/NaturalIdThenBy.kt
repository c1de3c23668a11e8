/*
 * A comparator that applies the wrapped comparator and breaks ties by UIListItem naturalId,
 * ordered with compareValues.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlin.comparisons.compareValues

class NaturalIdThenBy<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val comp = comparator.compare(a, b)
        // This tie-break only runs when the wrapped comparator returns 0. Non-UIListItem elements
        // throw ClassCastException.
        return if (comp != 0) comp else compareValues((a as UIListItem).naturalId, (b as UIListItem).naturalId)
    }
}

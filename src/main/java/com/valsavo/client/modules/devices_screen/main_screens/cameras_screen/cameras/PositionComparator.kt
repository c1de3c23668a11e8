/*
 * Orders UIListItem by position, ascending, through compareValues, which places nulls before
 * non-null values.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlin.comparisons.compareValues

class PositionComparator : Comparator<UIListItem> {
    override fun compare(a: UIListItem, b: UIListItem): Int {
        return compareValues(a.position, b.position)
    }
}

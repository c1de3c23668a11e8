/*
 * Orders UI list items by ascending position.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.models.UIListItem

class UIListItemPositionComparator : Comparator<UIListItem> {
    override fun compare(o1: UIListItem, o2: UIListItem): Int {
        // Equal positions give zero, so a stable sort keeps their input order.
        return compareValues(o1.position, o2.position)
    }
}

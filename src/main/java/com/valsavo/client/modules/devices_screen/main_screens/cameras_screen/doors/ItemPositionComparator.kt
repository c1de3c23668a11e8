/*
 * Orders UI list items by ascending position; compareValues puts a null position, where the type
 * allows one, before any value.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.doors

import com.valsavo.client.base.devices.ui.models.UIListItem

import java.util.Comparator

public class ItemPositionComparator : Comparator<UIListItem> {

    override fun compare(
        a: UIListItem,
        b: UIListItem
    ): Int = compareValues(a.position, b.position)
}

/*
 * Tells the adapter whether an item should be handled as a complex switch tile.
 */
package com.valsavo.client.ui.adapter.delegate

import com.valsavo.client.ui.adapter.entity.global.UIDeviceComplexSwitch

/**
 * Predicate for checking if item is a complex switch.
 */
object DeviceComplexSwitchPredicate : (Any, List<@JvmWildcard Any>, Int) -> Boolean {
    override fun invoke(item: Any, items: List<Any>, position: Int): Boolean = isComplexSwitch(item, items, position)

    /**
     * Only the item's type is checked; the list and position are ignored.
     */
    private fun isComplexSwitch(item: Any, items: List<Any>, position: Int): Boolean = item is UIDeviceComplexSwitch
}

/*
 * Turns each value from the cameras flow into the flat list the fragment shows. A non-null value
 * is a sorted map from room to its items, which is flattened into the list and handed to the
 * fragment. cameraListUpdate then runs on dispatcherIO, and the next value waits until it returns.
 * A null value falls back to the list cached for the active house, or to the empty-list state.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.lruCacheDevices
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList
import java.util.SortedMap

class CamerasCollector(private val scope: CoroutineScope, private val fragment: CamerasMainFragment) :
        FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked, so a value that is not a SortedMap throws ClassCastException
        // here. A null value takes the cache branch.
        val uiItems = value as SortedMap<UIRoom, List<UIListItem>>?
        if (uiItems != null) {
            val newList: MutableList<UIListItem> = ArrayList()
            for ((key, value1) in uiItems) {
                // Each room is followed by its items unless it is collapsed. For example, rooms A
                // (collapsed, items a1, a2) and B (items b1) become [A, B, b1].
                newList.addAll(listOf(key).plus(if (key.isCollapsed) listOf() else value1))
            }
            fragment.setUiItems(newList)
            withContext(dispatcherIO) {
                cameraListUpdate(fragment, newList)
            }
        } else {
            // The cache key joins the active house id and the fragment's class name. Three cases
            // follow: no entry, an empty entry, or a list to show.
            val uiItemsFromCache = lruCacheDevices.get(
                    "${fragment.houseManager.requireActiveHouse().id}_" +
                            "${CamerasMainFragment::class.java.name}"
            ) as List<UIListItem>?
            if (uiItemsFromCache == null) {
                fragment.showEmptyCameraList(true)
            } else if (uiItemsFromCache.isEmpty()) {
                fragment.showEmptyCameraList(false)
            } else {
                fragment.setUiItems(uiItemsFromCache)
            }
        }
    }
}

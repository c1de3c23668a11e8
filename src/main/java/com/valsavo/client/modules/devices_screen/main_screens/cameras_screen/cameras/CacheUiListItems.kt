/*
 * Stores camera list items in the shared LRU cache, keyed by the active house id plus the fragment
 * class name, so each house has its own entry.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.cameras

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.lruCacheDevices

private suspend fun CamerasMainFragment.cacheUiListItems(
    uiListItems: List<UIListItem>
) {
    val cache = lruCacheDevices
    val currentHouse = houseManager.requireActiveHouse()
    cache.put("${currentHouse.id}_${CamerasMainFragment::class.java.name}", uiListItems)
}

/*
 * Stores a prepared UI item list in the shared lruCacheDevices, keyed by active house id, fragment
 * class name and fragment mode.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.devices_screen.main_screens.lruCacheDevices

internal class InitDeviceListCacheWriter(
    private val fragment: DeviceEditListFragment,
    private val uiItemsList: List<UIListItem>
) {
    /**
     * Each mode of the same house gets its own entry, and a repeated key replaces the earlier
     * list.
     */
    suspend fun run() {
        // Cache key: "<houseId>_<fragment class name>_<mode>"
        lruCacheDevices.put(
            "${fragment.houseManager.requireActiveHouse().id}_${DeviceEditListFragment::class.java.name}_${fragment.mode}",
            uiItemsList
        )
    }
}

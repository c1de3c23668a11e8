package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.ui.BaseUIListViewDevice
import com.valsavo.client.modules.devices_screen.main_screens.lruCacheDevices
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.withContext

/**
 * Shows a loaded device list, or, when [list] is null, the list cached for the active house and this screen's mode.
 */
internal suspend fun DeviceEditListFragment.onDevicesCollected(list: List<BaseUIListViewDevice>?) {
    if (list != null) {
        // With doNotUpdateFav set the adapter keeps its items, yet onDeviceListUpdate below still
        // runs.
        if (!viewModel.doNotUpdateFav) {
            adapter?.setItems(list)
            viewModel.updateViewState(list.isNotEmpty())
            setupListItems()
        }
        withContext(dispatcherIO) {
            viewModel.onDeviceListUpdate(adapter)
        }
        return
    }
    val cache = lruCacheDevices
    // The key separates cached lists by active house id and mode.
    val key = "${houseManager.requireActiveHouse().id}_${DeviceEditListFragment::class.java.name}_$mode"
    val cachedList = cache.get(key)
    // A missing entry clears with true and an empty one with false. With doNotUpdateFav set, the
    // adapter is left untouched.
    when {
        cachedList == null -> clearDeviceList(true)
        cachedList.isEmpty() -> clearDeviceList(false)
        !viewModel.doNotUpdateFav -> {
            adapter?.setItems(cachedList)
            viewModel.updateViewState(cachedList.isNotEmpty())
            setupListItems()
        }
    }
}

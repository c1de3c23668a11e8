/*
 * Caches the list per house and context under the key "<houseId>_<context>". For example, house 42
 * gives "42_" followed by the context.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem

suspend fun DeviceMainFragmentBase.storeDeviceListInCache(uiItemsList: List<UIListItem>) {
    lruCacheDevices.put(
        houseManager.requireActiveHouse().id.toString() + "_" + viewModel.context,
        uiItemsList
    )
}

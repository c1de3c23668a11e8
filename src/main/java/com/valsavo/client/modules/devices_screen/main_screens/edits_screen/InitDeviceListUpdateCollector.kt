/*
 * Reacts to each emitted device list in group edit mode: it notifies selectedCallback, refreshes
 * the view model's grouping list, then rebuilds the list items unless doNotUpdateFav is set.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen

import com.valsavo.client.base.devices.isGroupEditMode
import com.valsavo.client.base.devices.ui.models.UIListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class InitDeviceListUpdateCollector(
    private val scope: CoroutineScope,
    private val fragment: DeviceEditListFragment
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast checks only that the value is a List; element types go unchecked.
        val uiItemsList = value as List<UIListItem>
        // Outside group edit mode the value is dropped with no calls made.
        if (!fragment.viewModel.context.isGroupEditMode()) {
            return
        }
        fragment.selectedCallback?.devicesChanged(uiItemsList)
        fragment.viewModel.updateDevicesListForGroupment()
        if (!fragment.viewModel.doNotUpdateFav) {
            fragment.setupListItems()
        }
    }
}

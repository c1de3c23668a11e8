/*
 * Passes each emitted device list to the fragment and redraws its items unless the view model is
 * updating.
 */
package com.valsavo.client.modules.devices_screen

import kotlinx.coroutines.flow.FlowCollector

class DeviceListCollector2(private val fragment: DeviceListFragment) : FlowCollector<List<Device>> {
    override suspend fun emit(value: List<Device>) {
        fragment.applyDevices(value)
        if (!fragment.viewModel.isUpdating()) {
            // Items are built from selectedDevices after applyDevices has run, not from the
            // emitted list itself.
            fragment.showItems(
                DeviceListFragment.buildItems(
                    fragment.selectedDevices
                )
            )
        }
    }
}

/*
 * Outside favorite-edit mode, selecting an intercom door launches an unlock of its relay in the
 * fragment's lifecycle scope.
 */
package com.valsavo.client.modules.devices_screen

import androidx.lifecycle.lifecycleScope
import com.valsavo.client.modules.devices_screen.models.IntercomUiDevice
import com.valsavo.client.modules.iot.intercoms.repositories.IntercomRelaysRepository
import com.valsavo.client.ui.adapter.delegate.DeviceViewMode
import kotlinx.coroutines.launch

internal class DoorSelectedCallback constructor(private val mode: DeviceViewMode, private val fragment: DeviceListFragment) : (IntercomUiDevice, Boolean) -> Unit {
    override fun invoke(device: IntercomUiDevice, selected: Boolean) = onDoorSelected(device, selected)

    private fun onDoorSelected(device: IntercomUiDevice, @Suppress("UNUSED_PARAMETER") selected: Boolean) {
        // In FAVORITE_EDIT mode a tap does nothing, and the selected flag is never read in either
        // case.
        if(mode!= DeviceViewMode.FAVORITE_EDIT) {
            fragment.lifecycleScope.launch {
                // Both result callbacks are empty, so success or failure gives no feedback here.
                IntercomRelaysRepository.unlockRelay(fragment.requireActivity(), device.intercomId, true, {}, { })
            }
        }
    }
}

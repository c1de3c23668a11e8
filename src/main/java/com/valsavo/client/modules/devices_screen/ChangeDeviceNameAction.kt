/*
 * Opens a rename dialog for one device list item, but only when the fragment's first active house
 * allows device settings, and passes the confirmed name to the fragment's view model.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.devices_screen.models.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.ui.view.dialogs.ChangeNameDialog

internal class ChangeDeviceNameAction(
    private val fragment: DeviceListFragment,
    private val item: UIListItem
) {

    /**
     * Suspends while the active house is fetched, so it must be called from a coroutine.
     */
    suspend fun run() {
        val house = fragment.houseManager.firstActiveHouse()
        if (house.canOpenDeviceSettings()) {
            ChangeNameDialog.show(fragment.requireContext(), item.name) { newName ->
                fragment.viewModel.renameDevice(item as IntercomUiDevice, newName)
            }
        }
    }
}

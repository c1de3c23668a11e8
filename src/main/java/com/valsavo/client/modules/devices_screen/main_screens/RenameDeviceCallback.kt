package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.IntercomUiDevice
import com.valsavo.client.base.devices.ui.models.UIListItem

internal class RenameDeviceCallback(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem
) : (String) -> Unit {
    /**
     * Called with the name entered in the dialog; the item must be an IntercomUiDevice, or the
     * cast throws.
     */
    override fun invoke(newName: String) {
        fragment.viewModel.updateDoorName(item as IntercomUiDevice, newName)
    }
}

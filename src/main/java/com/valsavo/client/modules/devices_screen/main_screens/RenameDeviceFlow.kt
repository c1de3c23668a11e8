/*
 * Shows the name-editing dialog, prefilled with the item's current name, when the active house
 * passes isExtendedGuestOrOwner. The entered name goes to RenameDeviceCallback.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.ui.view.dialogs.ChangeNameDialog

suspend fun DeviceMainFragmentBase.renameDeviceFlow(item: UIListItem) {
    if (houseManager.requireActiveHouse().isExtendedGuestOrOwner()) {
        // The callback runs after the dialog returns, outside this suspend call. For that reason
        // it launches its own coroutine on the fragment's lifecycle scope.
        ChangeNameDialog.openEditNameDialog(requireContext(), item.name, RenameDeviceCallback(this@renameDeviceFlow, item))
    }
}

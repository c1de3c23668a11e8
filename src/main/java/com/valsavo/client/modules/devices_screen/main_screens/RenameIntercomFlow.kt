/*
 * Uses the same permission gate and dialog as the device rename. The entered name goes to
 * IntercomRenamer.renameIntercom instead.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.ui.view.dialogs.ChangeNameDialog

suspend fun DeviceMainFragmentBase.renameIntercomFlow(item: UIListItem) {
    if (houseManager.requireActiveHouse().isExtendedGuestOrOwner()) {
        // A new IntercomRenamer bound to this fragment and item is created on each call.
        ChangeNameDialog.openEditNameDialog(requireContext(), item.name, IntercomRenamer(this@renameIntercomFlow, item)::renameIntercom)
    }
}

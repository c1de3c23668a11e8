/*
 * Shows the control center settings dialog only when the active house passes the
 * extended-guest-or-owner check, and otherwise does nothing.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.settings.cc.ControlCenterSettingsFragment

suspend fun DeviceMainFragmentBase.showControlCenterSettingsIfNeeded() {
    if (houseManager.requireActiveHouse().isExtendedGuestOrOwner()) {
        ControlCenterSettingsFragment.newInstance()
            .show(parentFragmentManager, "ControlCenterSettingsFragment")
    }
}

package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.settings.cc.ControlCenterSettingsFragment

/**
 * Handle showing the control center settings dialog when long-clicking on the control center
 * item in the devices screen.
 */
internal class OpenControlCenterSettingsAction(
    private val fragment: DeviceMainFragmentBase,
) {
    suspend fun run() {
        val house = fragment.houseManager.requireActiveHouse()
        // Other roles see no dialog.
        if (house.isExtendedGuestOrOwner()) {
            val ccSettingsFragment = ControlCenterSettingsFragment.newInstance()

            // The dialog goes into the parent fragment manager under a fixed tag, so it can be
            // found again by that tag.
            ccSettingsFragment.show(fragment.parentFragmentManager, "ControlCenterSettingsFragment")
        }
    }
}

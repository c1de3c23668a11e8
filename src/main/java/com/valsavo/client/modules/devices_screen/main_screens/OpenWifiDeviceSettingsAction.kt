/*
 * On long-click of a Wi-Fi device, opens its settings screen when the active house passes the
 * extended-guest-or-owner check, and otherwise does nothing.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.WifiDeviceSettingsScreen

/**
 * Opens the Wi-Fi device settings screen when long-clicking on the device in the devices screen.
 */
internal class OpenWifiDeviceSettingsAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
) {
    suspend fun run() {
        val house = fragment.houseManager.requireActiveHouse()
        if (house.isExtendedGuestOrOwner()) {
            // Unlike the sensor screens, no view is passed here; the cast throws if the item is
            // not a UIDeviceNonControllable.
            val navInfo = WifiDeviceSettingsScreen(
                item.naturalId,
                (item as UIDeviceNonControllable).deviceMode,
                null,
            )
            Navigator.navigate(navInfo)
        }
    }
}

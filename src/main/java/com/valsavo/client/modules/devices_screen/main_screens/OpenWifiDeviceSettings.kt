/*
 * Opens the Wi-Fi device settings screen. It does so only when the active house passes
 * isExtendedGuestOrOwner.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View
import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.WifiDeviceSettingsScreen

suspend fun DeviceMainFragmentBase.openWifiDeviceSettings(
    item: UIDeviceComplexSwitch,
    itemView: View,
) {
    // For any other user the call returns without navigating or showing anything.
    if (houseManager.requireActiveHouse().isExtendedGuestOrOwner()) {
        // The tapped view is passed along with the id and mode.
        Navigator.navigate(WifiDeviceSettingsScreen(item.naturalId, item.deviceMode, itemView))
    }
}

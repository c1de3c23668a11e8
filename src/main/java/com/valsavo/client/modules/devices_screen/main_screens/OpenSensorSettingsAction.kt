/*
 * On long-click of a non-controllable sensor, opens the shared sensor settings screen for that
 * item, only when the active house passes the extended-guest-or-owner check; otherwise nothing
 * happens.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View

import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.navigation.SensorSettingsScreen
import com.valsavo.client.modules.navigation.base.Navigator

/**
 * Handle switching to sensor settings screen when long-clicking on the sensor device in the devices screen.
 */
internal class OpenSensorSettingsAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
    private val itemView: View,
) {
    suspend fun run() {
        val house = fragment.houseManager.requireActiveHouse()
        if (house.isExtendedGuestOrOwner()) {
            // This is the same screen as for meters, but the mode comes from a
            // UIDeviceNonControllable cast, which throws for any other item type.
            val navInfo = SensorSettingsScreen(
                item.naturalId,
                (item as UIDeviceNonControllable).deviceMode,
                itemView,
            )
            Navigator.navigate(navInfo)
        }
    }
}

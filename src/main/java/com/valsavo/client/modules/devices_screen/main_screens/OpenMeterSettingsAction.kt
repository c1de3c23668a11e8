/*
 * On long-click of a meter, opens the sensor settings screen for that item, only when the active
 * house passes the extended-guest-or-owner check; otherwise nothing happens.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.view.View

import com.valsavo.client.base.devices.ui.UIDeviceMeter
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.navigation.SensorSettingsScreen
import com.valsavo.client.modules.navigation.base.Navigator

/**
 * Handle switching to sensor settings screen when long-clicking on the meter device in the devices screen.
 */
internal class OpenMeterSettingsAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
    private val itemView: View,
) {
    suspend fun run() {
        val house = fragment.houseManager.requireActiveHouse()
        if (house.isExtendedGuestOrOwner()) {
            // The cast throws ClassCastException if the item is not a UIDeviceMeter; the clicked
            // view goes along with the id and mode.
            val navInfo = SensorSettingsScreen(
                item.naturalId,
                (item as UIDeviceMeter).deviceMode,
                itemView,
            )
            Navigator.navigate(navInfo)
        }
    }
}

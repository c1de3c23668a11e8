/*
 * On long-click of a TAH device, opens its control screen for users who pass the
 * extended-guest-or-owner check on the active house; run returns a Result instead of throwing.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceNonControllable
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.TAHControlScreen

/**
 * Handle switching to TAH control screen when long-clicking on the TAH device in the devices screen.
 */
internal class OpenTahControlAction(
    private val fragment: DeviceMainFragmentBase,
    private val item: UIListItem,
) {
    /**
     * runCatching wraps any exception thrown inside, including a failed cast, into the returned
     * Result, so callers must inspect it.
     */
    suspend fun run() = runCatching {
        val house = fragment.houseManager.requireActiveHouse()
        if (house.isExtendedGuestOrOwner()) {
            val navInfo = TAHControlScreen(
                item.naturalId,
                (item as UIDeviceNonControllable).deviceType,
                (item as UIDeviceNonControllable).idV5,
                house.id,
                house.houseIdV5,
            )
            Navigator.navigate(navInfo)
        }
    }
}

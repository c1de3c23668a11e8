/*
 * Navigates to the roller control screen for a complex-control tile. Unlike the switch variants it
 * takes no stick object and passes the tile's own isWifi flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.RollerControlScreen

suspend fun DeviceMainFragmentBase.openComplexControlSettings(item: UIDeviceComplexControl) {
    // The arguments are positional, so their order must match the RollerControlScreen constructor.
    Navigator.navigate(
        RollerControlScreen(
            item.naturalId,
            item.deviceMode,
            /* houseId= */ houseManager.requireActiveHouse().id,
            item.isWifi,
        )
    )
}

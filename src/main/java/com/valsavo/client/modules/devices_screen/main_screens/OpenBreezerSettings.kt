/*
 * Opens the breezer control screen for a complex-switch tile. It passes the tile's id and mode,
 * the active house's id and the Wi-Fi stick's type.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.BreezerControlScreen

suspend fun DeviceMainFragmentBase.openBreezerSettings(
    item: UIDeviceComplexSwitch,
    device: WifiStick,
) {
    // The house id is read when this runs, not when the tile was built.
    Navigator.navigate(
        BreezerControlScreen(
            item.naturalId,
            item.deviceMode,
            /* houseId= */ houseManager.requireActiveHouse().id,
            /* stickType= */ device.stickType,
        )
    )
}

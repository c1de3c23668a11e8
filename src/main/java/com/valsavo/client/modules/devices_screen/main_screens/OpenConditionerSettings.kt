/*
 * Opens the conditioner control screen for a complex-switch tile. It passes the tile's id and
 * mode, the active house id and the stick type, exactly as the breezer variant does.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.base.devices.wifi.model.WifiStick
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.ConditionerControlScreen

suspend fun DeviceMainFragmentBase.openConditionerSettings(
    item: UIDeviceComplexSwitch,
    device: WifiStick,
) {
    // The stick type comes from the device argument, not from the tile.
    Navigator.navigate(
        ConditionerControlScreen(
            item.naturalId,
            item.deviceMode,
            /* houseId= */ houseManager.requireActiveHouse().id,
            /* stickType= */ device.stickType,
        )
    )
}

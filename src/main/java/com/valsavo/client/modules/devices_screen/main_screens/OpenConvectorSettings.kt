/*
 * Opens the convector control screen with only the tile's id, mode and active house id. No stick
 * type or Wi-Fi flag is passed.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexSwitch
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.ConvectorControlScreen

suspend fun DeviceMainFragmentBase.openConvectorSettings(item: UIDeviceComplexSwitch) {
    Navigator.navigate(
        ConvectorControlScreen(
            item.naturalId,
            item.deviceMode,
            /* houseId= */ houseManager.requireActiveHouse().id,
        )
    )
}

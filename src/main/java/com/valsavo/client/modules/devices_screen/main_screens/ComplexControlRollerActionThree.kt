/*
 * Opens the roller control screen for a complex-control item, passing its natural id, device mode,
 * active house id and Wi-Fi flag.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.RollerControlScreen

internal class ComplexControlRollerActionThree(
    private val item: UIDeviceComplexControl,
    private val base: DeviceMainFragmentBase
) {
    suspend fun run() {
        // The house id comes from base at call time, so it follows any house switch made after
        // construction.
        Navigator.navigate(RollerControlScreen(item.naturalId, item.deviceMode, base.houseManager.requireActiveHouse().id, item.isWifi))
    }
}

/*
 * Opens the dimmer control screen for a complex-control item, passing its natural id, its device
 * mode and the active house id.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceComplexControl
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.DimmerControlScreen

internal class ComplexControlDimmerAction(
    private val item: UIDeviceComplexControl,
    private val base: DeviceMainFragmentBase
) {
    suspend fun run() {
        // The house manager is read when run executes, so the id is that of the house active at
        // navigation time.
        Navigator.navigate(DimmerControlScreen(item.naturalId, item.deviceMode, base.houseManager.requireActiveHouse().id))
    }
}

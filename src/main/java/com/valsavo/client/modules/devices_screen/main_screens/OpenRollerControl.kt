/*
 * Navigates to the roller control screen for a switch and the currently active house.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.RollerControlScreen

/**
 * This screen receives the switch's isWifi flag where the other control screens receive isGroup.
 */
suspend fun DeviceMainFragmentBase.openRollerControl(deviceSwitch: UIDeviceSwitch) = Navigator.navigate(
    RollerControlScreen(
        deviceSwitch.naturalId,
        deviceSwitch.deviceMode,
        houseManager.requireActiveHouse().id,
        deviceSwitch.isWifi,
    ),
)

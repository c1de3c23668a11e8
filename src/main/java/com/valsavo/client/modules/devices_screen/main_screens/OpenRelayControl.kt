/*
 * Navigates to the relay control screen for a switch and the currently active house.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.RelayControlScreen

/**
 * Unlike the outlet and lamp screens, this constructor takes the group flag before the mode, so
 * the argument order matters.
 */
suspend fun DeviceMainFragmentBase.openRelayControl(deviceSwitch: UIDeviceSwitch) = Navigator.navigate(
    RelayControlScreen(
        deviceSwitch.naturalId,
        deviceSwitch.isGroup,
        deviceSwitch.deviceMode,
        houseManager.requireActiveHouse().id,
    ),
)

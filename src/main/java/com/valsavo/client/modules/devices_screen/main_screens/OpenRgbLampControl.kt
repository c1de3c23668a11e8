/*
 * Navigates to the RGB lamp control screen, passing the switch's natural id, mode and group flag
 * plus the active house id.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.UIDeviceSwitch
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.RGBLampControlScreen

/**
 * The active house is required when this runs, so one must already be selected.
 */
suspend fun DeviceMainFragmentBase.openRgbLampControl(deviceSwitch: UIDeviceSwitch) = Navigator.navigate(
    RGBLampControlScreen(
        deviceSwitch.naturalId,
        deviceSwitch.deviceMode,
        houseManager.requireActiveHouse().id,
        deviceSwitch.isGroup,
    ),
)

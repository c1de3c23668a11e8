/*
 * On click, shows the control-center settings dialog only when the first active house allows
 * changing TSU settings; otherwise nothing happens.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.settings.cc.ControlCenterSettingsFragment

internal suspend fun DeviceListFragment.checkTsuSettingsOnClick() {
    if (houseManagerOf().firstActiveHouse().canChangeTSUSettings()) {
        ControlCenterSettingsFragment.newInstance().show(
            parentFragmentManager,
            "ControlCenterSettingsFragment"
        )
    }
}

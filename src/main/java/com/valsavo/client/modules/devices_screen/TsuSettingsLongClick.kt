/*
 * Long-click counterpart of the click check: the control-center settings dialog opens only when
 * the first active house permits TSU changes.
 */
package com.valsavo.client.modules.devices_screen

import com.valsavo.client.modules.settings.cc.ControlCenterSettingsFragment

internal suspend fun DeviceListFragment.checkTsuSettingsOnLongClick() {
    if (houseManagerOf().firstActiveHouse().canChangeTSUSettings()) {
        ControlCenterSettingsFragment.newInstance().show(
            parentFragmentManager,
            "ControlCenterSettingsFragment"
        )
    }
}

/*
 * On a long press, opens the house settings dialog through the activity's fragment manager, only
 * when the interactor allows it.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsFragment

private suspend fun ScenariosMainFragment.onHouseLongClick() {
    if (houseInteractorOf().shouldShowHouseSettings()) {
        HouseSettingsFragment.newInstance()
            .show(requireActivity().supportFragmentManager, "houseSettingsFragment")
    }
}

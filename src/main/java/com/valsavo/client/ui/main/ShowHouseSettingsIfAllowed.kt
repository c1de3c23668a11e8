/*
 * Shows the house settings dialog only when the house interactor reports settings access.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import com.valsavo.client.modules.house.house_settings_flow.house_settings.HouseSettingsFragment

internal suspend fun MainActivity.showHouseSettingsIfAllowed() {
    // Inside apply, this is the Boolean access result, not the activity.
    MainActivity.getHouseInteractor(this).hasSettingsAccess().apply {
        if (this) {
            HouseSettingsFragment.newInstance().show(supportFragmentManager, "houseSettingsFragment")
        }
    }
}

/*
 * Zero-argument callback that opens the activity's entities editor with the FAVORITES value of
 * EntitiesEditConstKeys.EditType.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys

internal class HouseSettingsFavoritesEdit(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.openEntitiesEdit(EntitiesEditConstKeys.EditType.FAVORITES)
    }
}

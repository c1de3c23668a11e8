/*
 * Zero-argument callback whose only effect, when invoked, is showing the no-internet dialog on the
 * activity.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.modules.settings.app.subscription.ui.utils.showDialogNoInternet

internal class HouseSettingsFavoritesNoInternet(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.showDialogNoInternet()
    }
}

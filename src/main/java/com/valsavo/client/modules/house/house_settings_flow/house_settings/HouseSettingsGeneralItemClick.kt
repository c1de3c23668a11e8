/*
 * Zero-argument callback that forwards to the activity's onGeneralItemClicked handler when
 * invoked.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

internal class HouseSettingsGeneralItemClick(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.onGeneralItemClicked()
    }
}

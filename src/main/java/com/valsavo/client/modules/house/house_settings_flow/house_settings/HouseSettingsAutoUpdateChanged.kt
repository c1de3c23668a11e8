/*
 * Zero-argument callback that, when invoked, passes the captured isChecked flag to
 * updateAutoUpdateEnable on the activity's presenter.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

internal class HouseSettingsAutoUpdateChanged(
    private val activity: HouseSettingsActivity,
    private val isChecked: Boolean
) : () -> Unit {
    override fun invoke() {
        activity.presenter.updateAutoUpdateEnable(isChecked)
    }
}

/*
 * Zero-argument callback that forwards to invitesClicked on the activity's presenter when invoked.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

internal class HouseSettingsInvitesClick(private val activity: HouseSettingsActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.invitesClicked()
    }
}

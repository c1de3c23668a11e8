/*
 * Callback taking a House that, only when WhiteLabelConfig.isTechSupportConnectAvailableForBuild
 * is true, asks the activity to connect tech support for that house; otherwise it does nothing.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.database.entities.House

class DeleteDialogHouseAction(private val activity: HouseSettingsActivity) : (House) -> Unit {
    override fun invoke(house: House) = onHouseSelected(house)

    private fun onHouseSelected(house: House) {
        if (WhiteLabelConfig.isTechSupportConnectAvailableForBuild) {
            activity.connectTechSupport(house)
        }
    }
}

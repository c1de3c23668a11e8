/*
 * Navigates to the crane control screen for the clicked item. The screen gets the item's naturalId
 * together with the id of the active house.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.navigation.control.CraneControlScreen

suspend fun DeviceMainFragmentBase.openCraneControlScreen(item: UIListItem) {
    Navigator.navigate(
        CraneControlScreen(item.naturalId, houseManager.requireActiveHouse().id)
    )
}

/*
 * Suspending helper that labels the delete button in a settings row, based on the active house:
 * owners get the delete text and everyone else gets the leave text.
 */
package com.valsavo.client.modules.house.house_settings_flow.house_settings

import com.google.android.material.button.MaterialButton
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.strings.R
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.SettingLayout

private suspend fun updateHouseButtonText(activity: HouseSettingsActivity, item: CustomLayoutItem, layout: SettingLayout) {
    // Assumes the row's first child is a MaterialButton; any other view there makes this cast
    // throw.
    val deleteButton = item.getChildAt(0) as MaterialButton
    // requireActiveHouse is a suspend call, so this helper has to run inside a coroutine.
    deleteButton.text = if (activity.houseManager.requireActiveHouse().isOwner()) {
        layout.context.getString(R.string.home_setting_del)
    } else {
        layout.context.getString(R.string.home_setting_guest_exit)
    }

}

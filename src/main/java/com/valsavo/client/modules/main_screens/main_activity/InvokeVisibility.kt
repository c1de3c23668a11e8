/*
 * Shows or hides the doors section; hiding a visible one first clicks the devices section, so
 * selection leaves doors before it disappears.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.view.View
import com.valsavo.client.databinding.LeftNavigationButtonsBinding

internal suspend fun LeftNavigationButtonsBinding.invokeVisibility(target: Boolean) {
    if (sectionDoors.visibility != View.GONE && target.not()) {
        sectionDevices.performClick()
    }
    val visibilityInt = if (target) View.VISIBLE else View.GONE
    sectionDoors.visibility = visibilityInt
}

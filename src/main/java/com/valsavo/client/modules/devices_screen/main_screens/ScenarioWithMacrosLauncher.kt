/*
 * Starts ScenarioActivity with the macros extra set on every launch, plus the wifi extra when the
 * first active house has no controller outside the control center.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.content.Intent
import com.valsavo.client.modules.house.house.hasControllerOutsideControlCenter
import com.valsavo.client.modules.scenarios.ScenarioActivity

// Launch scenario with macros
internal suspend fun ScenariosMainFragment.openScenarioWithMacros() {
    val house = houseManager.firstActiveHouse()
    Intent(context, ScenarioActivity::class.java).apply {
        putExtra("macros", true)
        if (!house.hasControllerOutsideControlCenter()) {
            putExtra("wifi", true)
        }
        startActivity(this)
    }
}

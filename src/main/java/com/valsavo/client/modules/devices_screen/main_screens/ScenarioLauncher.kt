/*
 * Opens ScenarioActivity and adds the wifi extra when the first active house has no controller
 * outside the control center.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.content.Intent
import com.valsavo.client.modules.house.house.hasControllerOutsideControlCenter
import com.valsavo.client.modules.scenarios.ScenarioActivity

// Launch scenario creation
internal suspend fun ScenariosMainFragment.openScenario() {
    // Suspends here, so this must be called from a coroutine.
    val house = houseManager.firstActiveHouse()
    Intent(context, ScenarioActivity::class.java).apply {
        if (!house.hasControllerOutsideControlCenter()) {
            putExtra("wifi", true)
        }
        startActivity(this)
    }
}

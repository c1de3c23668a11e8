/*
 * Starts ScenarioActivity for the first active house and sets the wifi extra only when
 * hasControllerOutsideControlCenter returns false; otherwise the extra is omitted.
 */
package com.valsavo.client.modules.devices_screen.main_screens

import android.content.Intent
import com.valsavo.client.modules.house.house.hasControllerOutsideControlCenter
import com.valsavo.client.modules.scenarios.ScenarioActivity

// Launch scenario creation
internal suspend fun ScenariosMainFragment.openScenarioFromSecondClick() {
    val house = houseManager.firstActiveHouse()
    Intent(context, ScenarioActivity::class.java).apply {
        if (!house.hasControllerOutsideControlCenter()) {
            putExtra("wifi", true)
        }
        startActivity(this)
    }
}

/*
 * Works like DeviceAddStartScenario, except that it always marks the intent with a true "macros"
 * extra and adds "wifi" only when isHasCC is false.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.content.Intent

/**
 * Listener запуска сценария
 */
class DeviceAddStartScenarioWithFlags(
    private val scenarioIntent: Intent,
    private val isHasCC: Boolean,
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // This is set on the shared Intent before the branch, so both launch paths carry it.
        scenarioIntent.putExtra("macros", true)
        if (isHasCC) activity.startActivity(scenarioIntent)
        else {
            scenarioIntent.putExtra("wifi", true)
            activity.startActivity(scenarioIntent)
        }
    }
}

/*
 * Click callback that launches the supplied scenario intent, first adding a true "wifi" extra when
 * isHasCC is false.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.content.Intent

/**
 * Listener запуска сценария
 */
class DeviceAddStartScenario(
    private val isHasCC: Boolean,
    private val activity: MainActivity,
    private val scenarioIntent: Intent
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        if (isHasCC) activity.startActivity(scenarioIntent)
        else {
            // putExtra changes the passed Intent itself, so the flag stays set for later clicks
            // and for anything else holding it.
            scenarioIntent.putExtra("wifi", true)
            activity.startActivity(scenarioIntent)
        }
    }
}

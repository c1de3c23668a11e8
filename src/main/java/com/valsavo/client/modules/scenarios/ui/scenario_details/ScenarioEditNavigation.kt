/*
 * Starts ScenarioActivity for the fragment's scenario through the fragment's activity launcher,
 * building the Intent from the given setting layout's context.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_details

import android.content.Intent
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.ui.SettingLayout

/**
 * Launches the activity which is used for editing scenario.
 */
internal suspend fun ScenarioDetailsMainFragment.openScenarioEditor(
    layout: SettingLayout
) {

    activityLauncher.launch(Intent(layout.context, ScenarioActivity::class.java).apply {
        // The receiving activity must look up the ID under this same key string.
        putExtra("edit_scenario_id_key", scenarioId)
    })
}

/*
 * Builds the intent for the scenario activity, choosing extra keys by connection kind.
 */
package com.valsavo.client.modules.navigation

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.valsavo.client.modules.navigation.base.screen.ActivityScreen
import com.valsavo.client.modules.scenarios.ScenarioActivity

class ScenarioEditorScreen(private val isWifi: Boolean, val isAction: Boolean) : ActivityScreen() {

    override fun getIntent(activity: AppCompatActivity): Intent {

        val intent : Intent

        // For wifi, isAction goes under "wifi_macros" plus "wifi" = true; otherwise under "macros"
        // alone, so isWifi=false, isAction=true gives only macros=true.
        if(isWifi) {
            intent = Intent(activity, ScenarioActivity::class.java)
            intent.putExtra("wifi_macros", isAction)
            intent.putExtra("wifi", true)
        } else {
            intent = Intent(activity, ScenarioActivity::class.java)
            intent.putExtra("macros", isAction)
        }

        return intent
    }
}

/*
 * Saves the fragment's scenario name, visibility and icon through its listener, then calls
 * onSaved. Camera scenarios save inside the loop, where an empty name gets a default. Other
 * scenarios need a non-empty name, or a toast is shown and nothing is saved.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.widget.Toast
import com.valsavo.client.R
import timber.log.Timber

suspend fun performSaveScenario(fragment: SettingsScenarioFragment) {
    val scenariosManager = fragment.mainActivity.scenariosManager
    var i = 0
    var bCamera = false
    for (scenario in scenariosManager.loadScenarios()) {
        i++
        if (fragment.isCameraScenario) {
            Timber.d("onOptionsItemSelected: Камера! ")
            val item = fragment.etName.text.toString()
            // isCameraScenario does not change between scenarios, so this runs on the first pass
            // with i = 1, and an empty name is saved as "1".
            fragment.settingScenarioListener!!.onSaveScenario(if (item.length == 0) "" + i else item, fragment.isChecked, fragment.selectedDeviceView.value)
            fragment.onSaved()
            bCamera = true
            break
        }
    }
    // An empty name is only accepted for camera scenarios
    if (fragment.etName.text.toString().length == 0 && !fragment.isCameraScenario) {
        Toast.makeText(fragment.context, R.string.scenario_name_no_empty, Toast.LENGTH_SHORT).show()
        return
    }
    if (!bCamera) {
        fragment.settingScenarioListener!!.onSaveScenario(
            name = if (fragment.etName.text.toString().length == 0) "" else fragment.etName.text.toString(),
            visible = fragment.isChecked,
            image = fragment.selectedDeviceView.value
        )
        fragment.onSaved()
    }
}

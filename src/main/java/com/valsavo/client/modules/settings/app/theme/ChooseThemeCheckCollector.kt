/*
 * Receives the selected theme mode from a flow and checks exactly one of the system, light and
 * dark items in ChooseThemeActivity to match it.
 */
package com.valsavo.client.modules.settings.app.theme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ChooseThemeCheckCollector(
    private val scope: CoroutineScope,
    private val activity: ChooseThemeActivity
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null value leaves all three checks unchanged, and any value outside 0 to 2 unchecks
        // all three.
        if (value != null) {
            // 0 = system, 1 = light, 2 = dark
            activity.itemThemeSystem.setChecked(value == 0)
            activity.itemThemeLight.setChecked(value == 1)
            activity.itemThemeDark.setChecked(value == 2)
        }
    }
}

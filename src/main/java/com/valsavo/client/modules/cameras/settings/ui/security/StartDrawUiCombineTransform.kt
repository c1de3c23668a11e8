/*
 * Redraws the security settings screen from the combined flags on each update. The parent height
 * is adjusted every time, but the visibilities and the postponed enter transition are applied only
 * when no flag is null. Unit is then emitted downstream.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class StartDrawUiCombineTransform(
    private val fragment: SecuritySettingsFragment,
    private val view: View
) : suspend FlowCollector<Unit>.(Array<Boolean?>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        values: Array<Boolean?>
    ) {
        fragment.adjustParentHeight(view)
        // The UI is only drawn once every combined flow has delivered a value
        if (values.all { it != null }) {
            // Indices 0 to 6 must follow the order of the flows array given to
            // StartDrawUiCombineFlow, and fewer than seven flows would throw here.
            fragment.setAlarmVisible(values[0]!!)
            fragment.autoTrackItem.visibility = if (values[1]!!) View.VISIBLE else View.GONE
            fragment.detectionZoneSettings.visibility = if (values[2]!!) View.VISIBLE else View.GONE
            fragment.updateAlarmSettingsVisibility(values[3]!!)
            fragment.noiseSettings.visibility = if (values[4]!!) View.VISIBLE else View.GONE
            fragment.setAlarmNotificationVisible(values[5]!!)
            fragment.additionalSensorsSettings.visibility = if (values[6]!!) View.VISIBLE else View.GONE
            fragment.startPostponedEnterTransition()
        }
        collector.emit(Unit)
    }
}

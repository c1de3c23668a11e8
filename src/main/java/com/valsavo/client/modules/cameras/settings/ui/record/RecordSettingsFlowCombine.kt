/*
 * A Flow<Unit> that combines several Boolean? visibility flows and updates
 * RecordSettingsFragment's setting rows on each combined value. Each update first restores the
 * parent height. The rows change only once every flow holds a non-null value, and the postponed
 * enter transition starts after that.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class RecordSettingsFlowCombine(
    private val flows: Array<Flow<Boolean?>>,
    private val fragment: RecordSettingsFragment,
    private val view: View
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine waits until each flow has emitted once, then reruns the lambda whenever any flow
        // emits; show holds the latest values in the order of flows.
        combine(*flows) { show ->
            fragment.restoreParentHeight(view)

            // For example, with six flows where show[2] is still null, no row is toggled and the
            // transition stays postponed.
            if (show.all { it != null }) {
                // note that index of boolean in array matters! all other flows must be in order of combine call now.
                fragment.timeRecordSetting.isVisible = show[0] ?: false
                fragment.recordAlwaysItem.isVisible = show[1] ?: false
                fragment.recordScheduleItem.isVisible = show[2] ?: false
                fragment.recordDisableItem.isVisible = show[3] ?: false
                fragment.controlCenterSetting.isVisible = show[4] ?: false
                // At least six flows are needed, because with fewer, reading show[5] throws
                // ArrayIndexOutOfBoundsException.
                fragment.recordCloudSetting.isVisible = show[5] == true

                // Runs on every update in which all values are non-null, not only the first one.
                fragment.startPostponedEnterTransition()
            }
        }.collect(collector)
    }
}

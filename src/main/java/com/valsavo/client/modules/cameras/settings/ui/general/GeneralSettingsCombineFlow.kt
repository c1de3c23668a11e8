/*
 * Merges seven nullable visibility flags into show or hide decisions for the rows of
 * GeneralSettingsFragment. It emits Unit on every combined update, and it releases the postponed
 * enter transition once every flag is known.
 */
package com.valsavo.client.modules.cameras.settings.ui.general

import android.view.View
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combineTransform

/**
 * Shows or hides the settings items once every visibility flow has produced a value.
 */
class GeneralSettingsCombineFlow(
    private val flows: Array<Flow<Boolean?>>,
    private val fragment: GeneralSettingsFragment,
    private val view: View
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        // Combining waits until each flow has emitted once, then reruns whenever any flow emits a
        // new value. Array positions follow the order of flows.
        combineTransform<Boolean?, Unit>(*flows) { array ->
            fragment.restoreParentHeight(view)
            // A null flag means not yet known, so row visibility and the transition stay untouched
            // until all seven are known.
            if (array.all { it != null }) {
                // Indexes map to rows in a fixed order: for example, array[0] controls the LED
                // switch and array[2] set to true shows the Wi-Fi row.
                fragment.ledSwitch.visibility = if (array[0]!!) View.VISIBLE else View.GONE
                fragment.speakerVolumeItem.visibility = if (array[1]!!) View.VISIBLE else View.GONE
                fragment.wifiItem.visibility = if (array[2]!!) View.VISIBLE else View.GONE
                fragment.timeZoneItem.visibility = if (array[3]!!) View.VISIBLE else View.GONE
                fragment.privateModeItem.visibility = if (array[4]!!) View.VISIBLE else View.GONE
                fragment.voiceMailItem.visibility = if (array[5]!!) View.VISIBLE else View.GONE
                fragment.wirelessCallItem.visibility = if (array[6]!!) View.VISIBLE else View.GONE
                fragment.startPostponedEnterTransition()
            }
            emit(Unit)
        }.collect(collector)
    }
}

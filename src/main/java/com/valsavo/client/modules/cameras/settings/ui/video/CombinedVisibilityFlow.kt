/*
 * Merges several boolean flows into one Flow<Unit> that drives which rows of VideoSettingsFragment
 * are shown. Nothing happens until collect is called; then each combined emission resets the given
 * view's height and sets the visibility of seven settings rows. After that it resumes the
 * fragment's postponed enter transition.
 */
package com.valsavo.client.modules.cameras.settings.ui.video

import android.view.View
import androidx.core.view.isVisible
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

internal class CombinedVisibilityFlow(
    private val flows: Array<Flow<Boolean>>,
    private val fragment: VideoSettingsFragment,
    private val view: View
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        // combine emits only after every flow has produced a value, and again whenever any one of
        // them changes.
        combine(*flows) {
            fragment.restoreHeight(view)
            //wait for all settings be loaded
            if (it.all { value -> value != null }) {
                // Positions are fixed: the array must hold at least seven flows in this order:
                // quality, color, night mode, format compression, ONVIF, RTSP, return focus.
                fragment.qualityItem.isVisible = it[0]!!
                fragment.colorItem.isVisible = it[1]!!
                fragment.nightModeItem.isVisible = it[2]!!
                fragment.formatCompressionItem.isVisible = it[3]!!
                fragment.onvifItem.isVisible = it[4]!!
                fragment.rtspSwitch.isVisible = it[5]!!
                fragment.returnFocusSwitch.isVisible = it[6]!!
                fragment.startPostponedEnterTransition()
            }
        }.collect(collector)
    }
}

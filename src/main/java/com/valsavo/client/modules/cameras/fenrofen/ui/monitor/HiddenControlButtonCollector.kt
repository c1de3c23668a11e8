/*
 * Mirrors each Boolean from the flow onto the monitor's player controls, storing it in
 * isControlVisible and using it to show or hide the pause button.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class HiddenControlButtonCollector(
    private val scope: CoroutineScope,
    private val activity: FenrofenMonitorActivity
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.isControlVisible = value
        activity.playerBinding.ivPause.isVisible = value
        // When the controls are shown, the quality selector and current-quality icon are hidden
        // and the pause button is set unselected; on false these views keep their state.
        if (value) {
            activity.playerBinding.qualitySelector.isVisible = false
            activity.playerBinding.icQualityCurrent.isVisible = false
            activity.playerBinding.ivPause.isSelected = false
        }
    }
}

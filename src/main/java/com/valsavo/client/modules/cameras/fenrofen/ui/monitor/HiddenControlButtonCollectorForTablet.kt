/*
 * Applies each emitted Boolean to the tablet monitor's player controls. It stores the value on the
 * tablet and shows the pause button only while the value is true. When the value is true, it also
 * hides the quality selector and the current-quality icon.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class HiddenControlButtonCollector<T>(
    private val scope: CoroutineScope,
    private val tablet: FenrofenMonitorActivityTablet
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The cast throws for any value that is not a non-null Boolean.
        val hidden = value as Boolean
        tablet.hiddenControlButtonShown = hidden
        tablet.playerBinding.ivPause.visibility = if (hidden) View.VISIBLE else View.GONE
        // Showing the pause button hides the quality controls and clears its selection
        if (hidden) {
            tablet.playerBinding.qualitySelector.visibility = View.GONE
            tablet.playerBinding.icQualityCurrent.visibility = View.GONE
            tablet.playerBinding.ivPause.isSelected = false
        }
    }
}

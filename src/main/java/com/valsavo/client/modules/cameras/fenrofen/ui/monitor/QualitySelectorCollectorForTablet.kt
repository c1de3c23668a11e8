/*
 * Opens the quality selector each time a quality number is emitted. It shows the selector and the
 * left shadow, hides the current-quality icon, resets the prior selection, then gives one option
 * the selected background.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.valsavo.client.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorCollector<T>(scope: CoroutineScope, tablet: FenrofenMonitorActivityTablet) : FlowCollector<T> {
    private val scope = scope
    private val tablet = tablet

    override suspend fun emit(value: T) {
        val quality = (value as Number).toInt()

        tablet.playerBinding.qualitySelector.isVisible = true
        tablet.playerBinding.icQualityCurrent.isGone = true
        tablet.playerBinding.leftShadowed.isVisible = true

        // Runs before the highlight below, so the new background is set after any reset.
        tablet.resetQualitySelection()

        // 0 highlights HD; every other value, including -1 when unfiltered, highlights SD.
        if (quality == 0) {
            tablet.playerBinding.icQualityHd.background =
                ContextCompat.getDrawable(tablet, R.drawable.bg_quality_selected)
        } else {
            tablet.playerBinding.icQualitySd.background =
                ContextCompat.getDrawable(tablet, R.drawable.bg_quality_selected)
        }
    }

}

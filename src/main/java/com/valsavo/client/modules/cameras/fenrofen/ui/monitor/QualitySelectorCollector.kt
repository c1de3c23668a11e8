/*
 * Opens the quality selector for each emitted value. It shows the selector and the left shadow,
 * hides the current-quality icon, and then gives the HD or SD option the selected background.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.monitor

import android.view.View
import androidx.core.content.ContextCompat
import com.valsavo.client.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class QualitySelectorCollector<T>(private val scope: CoroutineScope, private val activity: FenrofenMonitorActivity): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // No value is checked before these visibility changes, so -1 also opens the selector
        // unless the flow passes through QualitySelectorFilter first.
        activity.playerBinding.qualitySelector.visibility = View.VISIBLE
        activity.playerBinding.icQualityCurrent.visibility = View.GONE
        activity.playerBinding.leftShadowed.visibility = View.VISIBLE
        activity.screenOrientationIsTablet()
        // 0 highlights the HD option, any other value the SD option
        if (value == 0) {
            // Only the chosen option's background is set here. The other option keeps its
            // background.
            activity.playerBinding.icQualityHd.background =
                ContextCompat.getDrawable(activity, R.drawable.bg_quality_selected)
        } else {
            activity.playerBinding.icQualitySd.background =
                ContextCompat.getDrawable(activity, R.drawable.bg_quality_selected)
        }
    }
}

package com.valsavo.client.modules.devices.control.teplolux

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects progress signals; on `true` it shows the activity's progress bar and
 * disables the controls, on `false` it hides the bar and enables them.
 */
class ProgressCollector(
    private val scope: CoroutineScope,
    private val activity: TeploluxDeviceControlActivity,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        activity.binding.progress.visibility = if (value) View.VISIBLE else View.GONE
        // Always the inverse of the bar's visibility, so controls stay disabled exactly while
        // progress is visible.
        activity.setControlsEnabled(!value)
    }
}

/*
 * Toggles the progress bar from each emitted flag. While it shows, the list, its title and the
 * placeholder are hidden, and when it ends, the activity's updatePlaceHolders decides which of
 * them reappear.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ProgressCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
): FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity showProgress $value")

        activity.binding.progressBar.isVisible = value

        if (value) {
            activity.binding.list.isVisible = false
            activity.binding.savedVideoRecordsTitle.isVisible = false
            activity.binding.placeholder.isVisible = false
        } else {
            activity.updatePlaceHolders()
        }
    }
}

/*
 * Pushes each emitted record list into the activity's display, then hides the progress indicator
 * unless the view model still reports progress.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RecordsCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
) : FlowCollector<List<*>> {
    override suspend fun emit(value: List<*>) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity records $value")
        activity.showRecords(value)
        // Progress stays visible while showProgress is true.
        if (!activity.viewModel.showProgress.value)
            activity.hideProgress()
    }
}

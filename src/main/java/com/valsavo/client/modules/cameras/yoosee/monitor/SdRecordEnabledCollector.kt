/*
 * Stores each emitted SD recording flag on the activity and mirrors it in the record button's
 * selected state.
 */
package com.valsavo.client.modules.cameras.yoosee.monitor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SdRecordEnabledCollector(
    private val scope: CoroutineScope,
    private val activity: BaseYooseeActivity
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Timber.tag("[Yoosee]").d("BaseYooseeActivity isSdRecordEnabled $value")
        activity.isSdRecordEnabled = value
        // While phoneRecord is true, the button's selection is left unchanged, though the flag is
        // still stored.
        if(!activity.phoneRecord)
            activity.binding.ivRecordvideo.setSelected(activity.isSdRecordEnabled)
    }
}

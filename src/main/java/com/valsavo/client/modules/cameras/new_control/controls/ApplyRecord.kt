/*
 * Starts or stops MP4 recording for naturalId, showing a saved toast after stopping, and emits the
 * new recordState only if every step succeeds.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import com.valsavo.client.strings.R
import kotlin.coroutines.cancellation.CancellationException

private suspend fun ControlViewModel.applyRecord(toRecord: Boolean) {
    val result: Result<Unit> = runCatching {
        if (toRecord) {
            deviceInteractor.startRecordMP4(naturalId)
        } else {
            deviceInteractor.stopRecordMP4(naturalId)
            toast.send(R.string.video_saved)
        }
        recordState.emit(toRecord)
    }
    // Other failures are dropped, but cancellation is rethrown so coroutine cancellation still
    // propagates.
    result.onFailure { if (it is CancellationException) throw it }
}

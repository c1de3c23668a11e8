/*
 * Maps each CallState onto the doorbell call screen: ringing is only logged, acceptance shows the
 * accepted UI, and a stopped or removed call finishes the task.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import com.valsavo.android.voip.callmanager.CallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ViewStateCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity,
) : FlowCollector<CallState> {
    override suspend fun emit(value: CallState) {
        // Branches are tested in order and the first match wins; e.g. accepted plus stopped skips
        // Accepted and finishes, while accepted plus ended, not stopped or removed, does nothing.
        when {
            value.isStarted &&
                !value.isAccepted &&
                !value.isStopped
            -> {
                Timber.tag("[FenrofenCall]").d("DoorbellCallActivity state: Ringing")
            }

            value.isAccepted &&
                !value.isStopped &&
                !value.isEnded
            -> {
                Timber.tag("[FenrofenCall]").d("DoorbellCallActivity state: Accepted")
                // paused becomes true after the first Accepted state, so later Accepted emissions
                // skip showAfterAccept while it stays true.
                if (!activity.paused) {
                    activity.showAfterAccept()
                }
                activity.paused = true
            }

            value.isStopped -> {
                Timber.tag("[FenrofenCall]").d("DoorbellCallActivity state: Ended")
                activity.finishAndRemoveTask()
            }

            value.isRemoved -> {
                Timber.tag("[FenrofenCall]").d("DoorbellCallActivity state: isRemoved")
                activity.finishAndRemoveTask()
            }
        }
    }
}

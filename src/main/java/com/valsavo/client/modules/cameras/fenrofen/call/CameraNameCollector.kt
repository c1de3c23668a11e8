/*
 * Receives each camera name emitted by a flow and shows it as the doorbell call activity's toolbar
 * title, logging every emission first.
 */
package com.valsavo.client.modules.cameras.fenrofen.call

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class CameraNameCollector(
    private val scope: CoroutineScope,
    private val activity: DoorbellCallActivity
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        Timber.tag("[FenrofenCall]")
            .d("DoorbellCallActivity cameraNameState.launchAndCollectIn")
        (activity.binding.toolbar).title = value
    }
}

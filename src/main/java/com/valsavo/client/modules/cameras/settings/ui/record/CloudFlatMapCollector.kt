/*
 * Passes the cloud store's readiness values on to a boolean flow collector, and records the given
 * cloud state and availability on the view model as each value arrives.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import com.valsavo.client.modules.cameras.settings.ui.record.state.CloudState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

internal class CloudFlatMapCollector(
    private val model: RecordSettingsViewModel,
) {
    suspend fun collect(collector: FlowCollector<Boolean?>, cloudState: CloudState) {
        // When readyCloud returns a flow, each value first goes through a new CloudStateEmitter,
        // which sets the cloud state and availability, and is then emitted downstream.
        val flow =
            model.cloudStoreInteractor
                .readyCloud()
                ?.onEach { ready ->
                    CloudStateEmitter(
                        model = model,
                        cloudState = cloudState,
                    ).emitBoolean(ready)
                }
                ?: run {
                    // No readiness flow: treat the cloud as available right away
                    model.cloudState.value = cloudState
                    model.cloudAvailableState.value = true
                    // Downstream then gets a single null in place of a readiness value.
                    flowOf(null)
                }
        collector.emitAll(flow)
    }
}

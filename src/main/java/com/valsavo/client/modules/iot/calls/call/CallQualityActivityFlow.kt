/*
 * Wraps a call quality flow so that collecting it yields presenter quality states.
 */
package com.valsavo.client.modules.iot.calls.call

import com.valsavo.android.voip.baresip.callquality.CallQuality
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps call quality updates to the presenter's call quality states. */
internal class CallQualityActivityFlow(
    private val upstream: Flow<CallQuality>,
) : Flow<CallPresenter.CallQualityActivity> {

    override suspend fun collect(collector: FlowCollector<CallPresenter.CallQualityActivity>) {
        // Work starts only on collection, and each collection re-collects upstream through a new
        // collector.
        upstream.collect(CallQualityActivityCollector(collector))
    }
}

/*
 * Adapts a downstream collector so that each call quality value it receives is re-emitted as the
 * presenter's quality state of the same name.
 */
package com.valsavo.client.modules.iot.calls.call

import com.valsavo.android.voip.baresip.callquality.CallQuality
import kotlinx.coroutines.flow.FlowCollector

internal class CallQualityActivityCollector<T>(
    private val collector: FlowCollector<CallPresenter.CallQualityActivity>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The value is cast to CallQuality, so any other type throws ClassCastException before
        // anything is emitted.
        collector.emit(
            when (value as CallQuality) {
                is CallQuality.Poor -> CallPresenter.CallQualityActivity.Poor
                is CallQuality.Moderate -> CallPresenter.CallQualityActivity.Moderate
                is CallQuality.Good -> CallPresenter.CallQualityActivity.Good
                is CallQuality.Excellent -> CallPresenter.CallQualityActivity.Excellent
                CallQuality.Unknown -> CallPresenter.CallQualityActivity.Unknown
            },
        )
    }
}

/*
 * Receives each range-text value from the flow and shows it on the activity, one call per emitted
 * value.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor.TeploluxTimeRangeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class RangeTextCollector(
    private val scope: CoroutineScope,
    private val activity: TeploluxDeviceControlActivity,
) : FlowCollector<TeploluxTimeRangeText> {
    /**
     * Collect calls emit one value at a time, so showRangeText runs in emission order.
     */
    override suspend fun emit(value: TeploluxTimeRangeText) {
        activity.showRangeText(value)
    }
}

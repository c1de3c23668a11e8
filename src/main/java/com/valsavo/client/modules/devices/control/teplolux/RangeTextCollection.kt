/*
 * Collects range-text values and forwards each to the activity through a RangeTextCollector.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxRangeTextInteractor.TeploluxTimeRangeText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class RangeTextCollection(
    private val flow: Flow<TeploluxTimeRangeText>,
    private val activity: TeploluxDeviceControlActivity,
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun run(scope: CoroutineScope) {
        flow.collect(RangeTextCollector(scope, activity))
    }
}

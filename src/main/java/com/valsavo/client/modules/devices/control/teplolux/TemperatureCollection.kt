/*
 * Collects temperature values and passes each to a TemperatureCollector, which routes it to the
 * activity by kind.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor.TeploluxTemperature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class TemperatureCollection(
    private val flow: Flow<TeploluxTemperature>,
    private val activity: TeploluxDeviceControlActivity,
) {
    /**
     * Returns only when the flow completes or the scope's coroutine is cancelled.
     */
    suspend fun run(scope: CoroutineScope) {
        flow.collect(TemperatureCollector(scope, activity))
    }
}

/*
 * Sends each emitted temperature to the matching activity method: Auto values go to
 * showAutoTemperatures and Manual values go to showManualTemperature.
 */
package com.valsavo.client.modules.devices.control.teplolux

import com.valsavo.client.modules.devices.teplolux.interactor.TeploluxTemperatureInteractor.TeploluxTemperature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class TemperatureCollector(
    private val scope: CoroutineScope,
    private val activity: TeploluxDeviceControlActivity,
) : FlowCollector<TeploluxTemperature> {
    override suspend fun emit(value: TeploluxTemperature) {
        // The value is smart-cast in each branch, so each show method receives the narrowed
        // subtype.
        when (value) {
            is TeploluxTemperature.Auto -> activity.showAutoTemperatures(value)
            is TeploluxTemperature.Manual -> activity.showManualTemperature(value)
        }
    }
}

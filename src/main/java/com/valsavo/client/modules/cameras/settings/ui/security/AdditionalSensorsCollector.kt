/*
 * Reacts to each additional-sensors settings state by updating the layout of the fragment's
 * sensors item, then showing the sensor list.
 */
package com.valsavo.client.modules.cameras.settings.ui.security

import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class AdditionalSensorsCollector(
    private val scope: CoroutineScope,
    private val fragment: SecuritySettingsFragment
) : FlowCollector<UiSettingState<*>> {

    override suspend fun emit(value: UiSettingState<*>) {
        value.setupShowLayoutByState(fragment.additionalSensorsItem)
        // A null valueState skips showing the list, and this cast does not check the element
        // types.
        @Suppress("UNCHECKED_CAST")
        (value.valueState as List<AdditionalSensor>?)?.let { additionalSensors ->
            fragment.showAdditionalSensors(additionalSensors)
        }
    }
}

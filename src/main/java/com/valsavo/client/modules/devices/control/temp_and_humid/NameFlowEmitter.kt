/*
 * Shows each string from a flow as the device name, replacing the earlier text.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class NameFlowEmitter(
    private val scope: CoroutineScope,
    private val binding: FragmentHumidTempControllBinding
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        with (binding) {
            // This touches a view, so the flow must be collected on the main thread.
            tvDeviceName.text = value
        }
    }
}

/*
 * Passes each string of the flow, in order, to a NameFlowEmitter that writes it to the device name
 * view.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class NameFlowCollector(
    private val scope: CoroutineScope,
    private val flow: Flow<String>,
    private val binding: FragmentHumidTempControllBinding
) {
    suspend fun run() {
        flow.collect(NameFlowEmitter(scope, binding))
    }
}

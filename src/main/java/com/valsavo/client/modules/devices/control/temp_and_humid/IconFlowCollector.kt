/*
 * Feeds every value of an integer flow, in order, to an IconFlowEmitter that loads it into the
 * binding's icon view.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class IconFlowCollector(
    private val scope: CoroutineScope,
    private val flow: Flow<Int>,
    private val binding: FragmentHumidTempControllBinding
) {
    suspend fun run() {
        flow.collect(IconFlowEmitter(scope, binding))
    }
}

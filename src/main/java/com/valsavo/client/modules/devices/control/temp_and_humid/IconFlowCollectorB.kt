/*
 * Routes each integer flow value, in order, to an IconFlowEmitterB that also receives the
 * TAHControlFragment; run suspends until the flow ends or is cancelled.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class IconFlowCollectorB(
    private val scope: CoroutineScope,
    private val flow: Flow<Int>,
    private val binding: FragmentHumidTempControllBinding,
    private val owner: TAHControlFragment
) {
    suspend fun run() {
        flow.collect(IconFlowEmitterB(scope, binding, owner))
    }
}

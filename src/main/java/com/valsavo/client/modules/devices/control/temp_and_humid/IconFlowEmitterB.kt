/*
 * Loads each integer received from a flow into the binding's icon view through Coil, with the same
 * request steps as IconFlowEmitter.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class IconFlowEmitterB(
    private val scope: CoroutineScope,
    private val binding: FragmentHumidTempControllBinding,
    private val owner: TAHControlFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        with(binding.icon) {
            val request = ImageRequest.Builder(context)
                .data(value)
                .target(this)
                .build()
            val imageLoader = Coil.imageLoader(context)
            // The load is enqueued, not awaited, so emit returns before the image shows.
            imageLoader.enqueue(request)
        }
    }
}

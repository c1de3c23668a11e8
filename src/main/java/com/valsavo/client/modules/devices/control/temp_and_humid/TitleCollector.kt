/*
 * Reacts to each emitted device type by setting the matching title text and pushing the matching
 * drawable into the view model's image flow.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import com.valsavo.android.iot.api.personal.entity.hum_temp.Humid
import com.valsavo.android.iot.api.personal.entity.hum_temp.Temp
import com.valsavo.android.iot.api.personal.entity.hum_temp.Type
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(
    private val scope: CoroutineScope,
    private val binding: FragmentHumidTempControllBinding,
    private val fragment: TAHControlFragment
) : FlowCollector<Type> {
    override suspend fun emit(value: Type) {
        // Only Temp and Humid are handled. Any other Type leaves both the title and the image as
        // they were.
        if (value is Temp) {
            binding.title.setText(R.string.temperature)
            // emit is a suspend call, so the next type is not handled until this image has been
            // emitted.
            fragment.viewModel.image.emit(R.drawable.ic_temp_9999)
        } else if (value is Humid) {
            binding.title.setText(R.string.humidity)
            fragment.viewModel.image.emit(R.drawable.ic_humid_9999)
        }
    }
}

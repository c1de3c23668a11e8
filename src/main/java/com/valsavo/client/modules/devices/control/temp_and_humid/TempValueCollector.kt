/*
 * Turns each raw reading into the degree text of the shared value view. It does so only while the
 * fragment's view model reports Temp as the current type.
 */
package com.valsavo.client.modules.devices.control.temp_and_humid

import android.view.View
import com.valsavo.android.iot.api.personal.entity.hum_temp.Temp
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.FragmentHumidTempControllBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class TempValueCollector(
    private val scope: CoroutineScope,
    private val fragment: TAHControlFragment,
    private val binding: FragmentHumidTempControllBinding,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any Number is accepted and read as a Float. A null or non-numeric value throws here.
        val sDValue = (value as Number).toFloat()
        // A value of -999 is skipped. Any value that arrives while the type is not Temp is also
        // skipped and is not shown later, so the earlier text stays.
        if (sDValue != -999F && fragment.viewModel.type.value is Temp) {
            // right-to-left layouts put the sign first
            if (ValsavoApplication.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                binding.tvTempHumValue.text = "°" + fragment.decimalFormat.format(sDValue)
            } else {
                // Unlike humidity, the number is not rounded. It goes through the fragment's
                // decimalFormat, and the degree sign is added after it, or before it in a
                // right-to-left layout.
                binding.tvTempHumValue.text = fragment.decimalFormat.format(sDValue) + "°"
            }
        }
    }
}

/*
 * Shows a bottom sheet for picking the light sensor value unit. It reuses the mode-selector sheet
 * with its own view model and a value_unit header, which is empty when there is no context.
 * newInstance maps the current unit label to a format key and hands it to prepareChildInstance
 * with naturalId.
 */
package com.valsavo.client.modules.settings.device.sensor

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorBottomSheet
import com.valsavo.client.strings.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LightSensorValueFormatChooser : AbstractModeSelectorBottomSheet() {
    override val viewModel by viewModel<LightSensorValueFormatViewModel>()
    override fun getHeaderText(): String = this.context?.getString(R.string.value_unit) ?: ""

    companion object {
        fun newInstance(naturalId: String, mode: String): AbstractModeSelectorBottomSheet {
            val bottomSheet = LightSensorValueFormatChooser()

            // A percent label selects entry 1, while lux or any unrecognised label falls back to
            // entry 0.
            val selectedFormat = when {
                mode == ValsavoApplication.context.getString(R.string.unit_percent) -> LightSensorValueFormatViewModel.LIGHT_VALUE_FORMATS[1].first
                mode == ValsavoApplication.context.getString(R.string.unit_lux_united) -> LightSensorValueFormatViewModel.LIGHT_VALUE_FORMATS[0].first
                else -> LightSensorValueFormatViewModel.LIGHT_VALUE_FORMATS[0].first
            }

            return prepareChildInstance(
                bottomSheet,
                naturalId,
                selectedFormat
            )
        }
    }
}

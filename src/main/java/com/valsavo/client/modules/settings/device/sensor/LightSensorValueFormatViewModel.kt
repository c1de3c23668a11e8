/*
 * Lets a device settings screen switch a light sensor's displayed unit between lux and percent.
 * The mode list comes from the companion's localized labels. changeMode works on the IO dispatcher
 * inside viewModelScope. It looks up the device, writes the chosen unit, then saves the device
 * locally and uploads it through HouseUploader.
 */
package com.valsavo.client.modules.settings.device.sensor

import androidx.lifecycle.viewModelScope
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.modules.settings.device.wifi.mode_selector.AbstractModeSelectorViewModel
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader
import com.valsavo.client.strings.R
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LightSensorValueFormatViewModel : AbstractModeSelectorViewModel() {

    override fun changeMode(natural_id: String, modeName: String) {
        viewModelScope.launch {
            withContext(dispatcherIO) {

                // Look up the light device first, then fall back to the "0" device
                val device = RfEntityRepository.getDeviceByNaturalId(natural_id, "light")
                    ?: RfEntityRepository.getDeviceByNaturalId(natural_id, "0")

                // The unit is chosen by comparing modeName to the localized labels: the second
                // label gives "percent", and every other name gives "lux".
                device?.let {
                    (device as? ILightProperty<*>)?.lightUnit = if (modeName == LIGHT_VALUE_FORMATS[1].first) {
                        "percent"
                    } else if (modeName == LIGHT_VALUE_FORMATS[0].first) {
                        "lux"
                    } else {
                        "lux"
                    }

                    // Saving and uploading also run for a device that is not an ILightProperty;
                    // its unit stays as it was.
                    it.updateInDb()
                    HouseUploader.modifyDevice(it)
                }

            }
        }
    }

    override fun getModes(): Array<Pair<String, String>> {
        return LIGHT_VALUE_FORMATS
    }

    companion object {
        /**
         * The labels are read from resources once, when the companion first loads, and each second
         * element is empty.
         */
        val LIGHT_VALUE_FORMATS: Array<Pair<String, String>> = arrayOf(
            Pair(ValsavoApplication.context.getString(R.string.value_unit_description_lux), ""),
            Pair(ValsavoApplication.context.getString(R.string.value_unit_description_percent), ""),
        )
    }
}

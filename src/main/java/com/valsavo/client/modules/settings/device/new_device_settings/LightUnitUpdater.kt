/*
 * Finds the device for the view model's natural id, sets its light unit from the chosen mode name,
 * then saves it and hands it to HouseUploader.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.repositories.devices.RfEntityRepository
import com.valsavo.client.repositories.house.sync.HouseUploader

class LightUnitUpdater(
    private val model: DeviceAboutViewModel,
    private val modeName: String,
) {

    suspend fun update() {
        // Tries the "light" lookup first and falls back to "0"; if both return null, nothing is
        // changed.
        val dev =
            RfEntityRepository.getDeviceByNaturalId(model.naturalId, "light")
                ?: RfEntityRepository.getDeviceByNaturalId(model.naturalId, "0")

        // Only an ILightProperty gets a new unit, but any device that was found is still saved and
        // uploaded. Only "percent" gives percent; any other name, such as "brightness", becomes
        // "lux".
        dev?.run {
            (this as? ILightProperty<*>)?.lightUnit =
                when (modeName) {
                    "percent" -> "percent"
                    "lux" -> "lux"
                    else -> "lux"
                }

            updateInDb()
            HouseUploader.modifyDevice(this)
        }
    }
}

/*
 * Extracts a float temperature from a batch of controller properties, choosing which id to read by
 * the device's type: id 0x1 for TYPE_WIFI_RF_TEMP_HUM devices and id 0x2 for any other type.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.TemperatureProperty
import com.valsavo.client.base.devices.types.Types
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat

class CCTemperatureProperty(p: Device) : TemperatureProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        // Work on a sorted copy so the caller's list stays untouched
        properties.toMutableList().apply {
            // Entries are visited from highest id to lowest; with duplicate ids the stable sort
            // keeps their list order, so the last of them wins.
            sortByDescending { it.id }
        }.forEach { property ->
            if (property is PropertyControllerFloat) {
                // For example, a device of another type given floats with ids 0x1 and 0x2 takes
                // the else branch and keeps only the 0x2 value.
                if (p.type == Types.TYPE_WIFI_RF_TEMP_HUM.key) {
                    val pcf = property as PropertyControllerFloat
                    if (pcf.id == 0x1) {
                        temp = pcf.value
                    }
                } else {
                    val pcf = property as PropertyControllerFloat
                    if (pcf.id == 0x2) {
                        temp = pcf.value
                    }
                }
            }
        }
    }

}

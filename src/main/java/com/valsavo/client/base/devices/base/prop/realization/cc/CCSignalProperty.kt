/*
 * Picks the integer property with id P_ID_RF_SIGNAL out of a batch of controller properties and
 * stores its value in the inherited rssi field.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.SignalProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt

class CCSignalProperty(p: Device) : SignalProperty<PropertyController>(p) {
    companion object {
        const val P_ID_RF_SIGNAL = 0x15
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerInt) {
                val pci = property as PropertyControllerInt
                // Only integer entries reach this check, so a non-integer entry with the same id
                // is ignored; the last matching entry wins.
                if (pci.id == P_ID_RF_SIGNAL) {
                    rssi = pci.value
                }
            }
        }
    }
}

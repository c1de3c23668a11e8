/*
 * Copies the integer property with id P_ID_BATTERY into the inherited primary battery charge and
 * refreshes the low flag from is433Low at the same moment.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.PrimaryBatteryProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt

class CCPrimaryBatteryProperty (p: Device) : PrimaryBatteryProperty<PropertyController>(p) {
    companion object {
        const val P_ID_BATTERY = 0x3
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerInt) {
                val pci = property as PropertyControllerInt
                if (pci.id == P_ID_BATTERY) {
                    primaryBatteryCharge = pci.value
                    // The low flag is only reassigned when a battery entry arrives, so a batch
                    // without id P_ID_BATTERY leaves both fields as they were.
                    primaryBatteryIsLow = is433Low
                }
            }
        }

    }
}

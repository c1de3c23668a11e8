/*
 * Scans a batch of controller properties and copies the float whose id is P_ID_POWER into the
 * inherited power field; entries of other types or ids are skipped.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.cc.PowerProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat

class CCPowerProperty(p: Device) : PowerProperty<PropertyController>(p) {
    companion object {
        const val P_ID_POWER = 0x4
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerFloat) {
                val pcf = property as PropertyControllerFloat
                // Each match overwrites power, so with duplicate ids the last one in the list
                // wins; no match keeps the previous value.
                if (pcf.id == P_ID_POWER) {
                    power = pcf.value
                }
            }
        }
    }
}

/*
 * Reads the boolean property with id P_ID_IS_SMOKE_ALARM from a batch of controller properties
 * into the inherited smoke field, leaving it untouched when no such entry arrives.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.SmokeProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCSmokeProperty(p: Device) : SmokeProperty<PropertyController>(p) {
    companion object {
        const val P_ID_IS_SMOKE_ALARM = 0x1
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerBoolean) {
                val pcb = property as PropertyControllerBoolean
                // With several matching entries each one overwrites smoke, so the final one in
                // list order decides the result.
                if (pcb.id == P_ID_IS_SMOKE_ALARM) {
                    smoke = pcb.isValue
                }
            }
        }
    }
}

/*
 * Copies the boolean property with id P_ID_TAMPER from a batch of controller properties into the
 * inherited tamper field, skipping entries of other types or ids.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.TamperProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCTamperProperty(p: Device) : TamperProperty<PropertyController>(p) {
    companion object {
        const val P_ID_TAMPER = 0x16
    }
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerBoolean) {

                val pcb = property as PropertyControllerBoolean
                // An empty list or a batch without this id keeps the earlier tamper value;
                // duplicates resolve to the last one seen.
                if (pcb.id == P_ID_TAMPER) {
                    tamper = pcb.isValue
                }
            }
        }
    }
}

/*
 * Maps the boolean property with id P_ID_ON_OFF from a batch of controller properties onto the
 * inherited status field; every other type or id is ignored.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.cc.StatusProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCStatusProperty(p: Device) : StatusProperty<PropertyController>(p) {
    companion object {
        const val P_ID_ON_OFF = 0x1
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerBoolean) {

                val pcb = property as PropertyControllerBoolean
                // The id check runs only after the type check, so an id of P_ID_ON_OFF on a
                // non-boolean entry does not change status.
                if (pcb.id == P_ID_ON_OFF) {
                    status = pcb.isValue
                }
            }
        }
    }
}

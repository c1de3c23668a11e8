/*
 * Scans a batch of controller properties and copies the boolean whose id is P_ID_OPEN_CLOSED into
 * the inherited open field, ignoring every other entry.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.OpenProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCOpenProperty(p: Device) : OpenProperty<PropertyController>(p) {
    companion object {
        const val P_ID_OPEN_CLOSED = 0x1
    }

    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach { property ->
            if (property is PropertyControllerBoolean) {
                val pcb = property as PropertyControllerBoolean
                // Each match overwrites open, so with duplicate ids the last one in list order
                // wins; an empty list or no match leaves open unchanged.
                if (pcb.id == P_ID_OPEN_CLOSED) {
                    open = pcb.isValue
                }
            }
        }
    }
}

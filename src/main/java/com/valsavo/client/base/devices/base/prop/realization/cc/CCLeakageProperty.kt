/*
 * Sets the inherited leakage flag from incoming PropertyController entries. Only boolean
 * controllers count, and they are matched by id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.LeakageProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCLeakageProperty(p: Device) : LeakageProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                when (it.id) {
                    // A boolean controller with id 1 sets leakage. All other entries are ignored,
                    // and when there are several matches the last one in the list wins.
                    P_ID_IS_FLOOD_ALARM -> leakage = it.isValue
                }
            }
        }
    }

    companion object {
        const val P_ID_IS_FLOOD_ALARM = 1  /*bool */
    }
}

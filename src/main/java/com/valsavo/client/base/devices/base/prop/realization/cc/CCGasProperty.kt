/*
 * Translates incoming PropertyController entries into the inherited gas flag. Boolean controllers
 * are the only ones it considers, and it matches them by id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.GasProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCGasProperty(p: Device) : GasProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                when (it.id) {
                    P_ID_IS_GAS_ALARM -> gas = it.isValue
                }
            }
        }
    }

    companion object {
        /**
         * Id 1 is matched only against the list handed to this object, so other property classes
         * reusing id 1 do not conflict here.
         */
        const val P_ID_IS_GAS_ALARM = 1/* //bool*/
    }
}

/*
 * Copies a float humidity value from incoming PropertyController entries into the inherited
 * humidity property. Entries are matched by type and id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.HumidityProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat

class CCHumidityProperty(p: Device) : HumidityProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerFloat) {
                when (it.id) {
                    // The value is capped at 100 before it is stored: for example, 103.5 becomes
                    // 100 and 42.0 stays 42.0. There is no lower bound, so negative values pass
                    // through unchanged.
                    P_ID_HUMIDITY -> humidity = it.value.coerceAtMost(100f)
                }
            }
        }
    }


    companion object {
        const val P_ID_HUMIDITY = 2/* //float*/
    }
}

/*
 * Copies an integer luminance value from incoming PropertyController entries into the inherited
 * light property. Entries are matched by type and id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.LightProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt

class CCLightProperty(p: Device) : LightProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerInt) {
                when (it.id) {
                    // Only a PropertyControllerInt with id 5 is used. Its value is stored
                    // unchanged, with no clamping.
                    P_ID_LUMINANCE -> light = it.value
                }
            }
        }
    }

    companion object {
        const val P_ID_LUMINANCE = 5
    }
}

/*
 * Copies the integer brightness value from incoming PropertyController entries into the inherited
 * brightness property. Entries are matched by type and by id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.BrightnessProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt

class CCBrightnessProperty(p: Device) : BrightnessProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerInt) {
                when (it.id) {
                    // Only a PropertyControllerInt with id 5 is used. Its value is assigned as-is,
                    // with no clamping, and later matches in the list overwrite earlier ones.
                    P_ID_BRIGHTNESS -> brightness = it.value
                }
            }
        }
    }

    companion object {
        const val P_ID_BRIGHTNESS = 5
    }
}

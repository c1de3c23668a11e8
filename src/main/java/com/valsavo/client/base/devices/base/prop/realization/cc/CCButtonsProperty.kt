/*
 * Maps two boolean controllers onto the inherited btn1 and btn2 flags. Each entry in the list is
 * checked by type and then routed by its id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.ButtonsProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCButtonsProperty(p: Device) : ButtonsProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                // An entry with id 30 sets btn1 and one with id 31 sets btn2. Other ids are
                // ignored, and so are non-boolean controllers even when their id is 30 or 31.
                when (it.id) {
                    P_ID_BTN1 -> btn1 = it.isValue
                    P_ID_BTN2 -> btn2 = it.isValue
                }
            }
        }
    }

    companion object {
        const val P_ID_BTN1 = 30/* //bool*/
        const val P_ID_BTN2 = 31/* //bool*/
    }
}

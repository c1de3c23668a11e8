/*
 * Feeds the inherited glass flag from incoming PropertyController entries. Boolean controllers are
 * picked out by type and then matched by id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.GlassProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCGlassProperty(p: Device) : GlassProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                when (it.id) {
                    // Only a boolean controller with id 1 is used. A later match in the same list
                    // overwrites an earlier one, and other entries leave glass unchanged.
                    P_ID_IS_BREAKAGE_ALARM -> glass = it.isValue
                }
            }
        }
    }

    companion object {
        const val P_ID_IS_BREAKAGE_ALARM = 1/* //bool*/
    }
}

/*
 * Maps incoming PropertyController entries onto the inherited active flag, which the base class
 * keeps in the Device's customData. Only boolean controllers are considered, and they are matched
 * by numeric id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.cc.ActiveProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCActiveProperty(p: Device) : ActiveProperty<PropertyController>(p) {
    companion object {
        const val P_ID_ACTIVE = 0 //bool
    }

    /**
     * Entries that are not PropertyControllerBoolean, or that carry any id other than 0, are
     * skipped. If the list holds several matches, each one overwrites active, so the last match in
     * list order wins.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                when (it.id) {
                    P_ID_ACTIVE -> active = it.isValue
                }
            }
        }
    }
}

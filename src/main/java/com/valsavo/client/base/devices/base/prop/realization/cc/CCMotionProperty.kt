/*
 * Updates the inherited isMove flag from incoming PropertyController entries. Only boolean
 * controllers are considered, and they are matched by id.
 */
package com.valsavo.client.base.devices.base.prop.realization.cc

import com.valsavo.client.base.devices.base.prop.realization.base.MotionProperty
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerBoolean

class CCMotionProperty(p: Device) : MotionProperty<PropertyController>(p) {
    override fun updateProperties(properties: List<PropertyController>) {
        properties.forEach {
            if (it is PropertyControllerBoolean) {
                when (it.id) {
                    // A boolean controller with id 1 sets isMove. Entries of any other type or id
                    // leave isMove as it was, and when there are several matches the last one in
                    // the list wins.
                    P_ID_IS_PIR_ALARM -> isMove = it.isValue
                }
            }
        }
    }

    companion object {
        const val P_ID_IS_PIR_ALARM = 1/*     bool */
    }
}

/*
 * A control-center device with only status handling. updateProperties runs the base update first,
 * then passes the same list to the status delegate, which also implements the IStatusProperty
 * members.
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCStatusProperty
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController

class Unknown(
    p: Device,
    private val statusProperty: IStatusProperty<PropertyController> = CCStatusProperty(p),
) : CCBaseDevice(p), IStatusProperty<PropertyController> by statusProperty {
    override fun updateProperties(properties: List<PropertyController>) {
        super<CCBaseDevice>.updateProperties(properties)
        statusProperty.updateProperties(properties)
    }
}

/*
 * Abstract base for controllable devices built on a Device record, with IDevice and
 * active-property behaviour delegated to helpers that by default are built from that same record.
 * Property updates go to the active-property helper first, and then an integer property with the
 * last-activity id may raise the record's lastActivity.
 */
package com.valsavo.client.base.devices.cc

import com.valsavo.client.base.devices.IDevice
import com.valsavo.client.base.devices.IDeviceRealiz
import com.valsavo.client.base.devices.base.IBaseCCDevice
import com.valsavo.client.base.devices.base.IBaseDevice
import com.valsavo.client.base.devices.base.prop.interfaces.cc.IActiveProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCActiveProperty
import com.valsavo.client.base.devices.helper.getDevice
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerInt

abstract class CCBaseDevice(
    val p: Device,
    val idevice: IDevice = IDeviceRealiz(p),
    private val activeProperty: IActiveProperty<PropertyController> = CCActiveProperty(p)
) : IBaseCCDevice, IDevice by idevice, IActiveProperty<PropertyController> by activeProperty {

    companion object {
        /**
         * Only PropertyControllerInt entries with this id are read for last activity.
         */
        const val P_ID_LAST_ACTIVITY = 25
    }

    override fun equals(other: Any?): Boolean {
        return p == (other as IBaseDevice).getDevice()
    }

    /**
     * The delegate gets its own mutable copy of the list. lastActivity never moves back: starting
     * at 100, values 90 and 120 leave it at 120 in either order.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        activeProperty.updateProperties(properties.toMutableList())

        properties.forEach { prop ->
            if (prop is PropertyControllerInt) {
                if (prop.id == P_ID_LAST_ACTIVITY && p.lastActivity < prop.value) {
                    p.lastActivity = prop.value
                }
            }
        }
    }
}

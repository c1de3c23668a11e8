/*
 * A control-center device with status handling whose Device is marked as a Z-Wave module when it
 * is constructed. updateProperties runs the base update first, then forwards the same list to the
 * status delegate, which implements the IStatusProperty members.
 */
package com.valsavo.client.base.devices.cc.devices

import com.valsavo.client.base.devices.base.prop.interfaces.cc.IStatusProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCStatusProperty
import com.valsavo.client.base.devices.cc.CCBaseDevice
import com.valsavo.client.base.devices.types.DeviceModule
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController

class ZWaveController(p: Device, private val statusProperty: IStatusProperty<PropertyController> = CCStatusProperty(p),
) : CCBaseDevice(p), IStatusProperty<PropertyController> by statusProperty {
    /**
     * Runs after the CCBaseDevice constructor, so it overwrites any moduleName the Device already
     * had.
     */
    init {
        p.moduleName = DeviceModule.MODULE_TYPE_Z_WAVE.type
    }

    override fun updateProperties(properties: List<PropertyController>) {
        super<CCBaseDevice>.updateProperties(properties)
        statusProperty.updateProperties(properties)
    }
}

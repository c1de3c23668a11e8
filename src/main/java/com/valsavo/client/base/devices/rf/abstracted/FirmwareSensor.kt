/*
 * Gives an RF device entity firmware details by forwarding to a firmware property object, by
 * default an RFFirmwareProperty made from the same Device. Updates go through the base entity
 * first and then into that object. The five nullable firmware fields are pure pass-throughs, so
 * their values, and whatever a null means for them, come from the delegate.
 */
package com.valsavo.client.base.devices.rf.abstracted

import com.valsavo.client.base.devices.base.prop.interfaces.IFirmwareProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFFirmwareProperty
import com.valsavo.client.base.devices.rf.RfDeviceEntity
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

abstract class FirmwareSensor(
    p: Device,
    private val firmwareProperty: IFirmwareProperty<Update> = RFFirmwareProperty(p)
) : RfDeviceEntity(p), IFirmwareProperty<Update> {

    /**
     * The base entity handles the list before the firmware delegate does, and both receive the
     * same list object.
     */
    override fun updateProperties(properties: List<Update>) {
        super<RfDeviceEntity>.updateProperties(properties)
        (firmwareProperty).updateProperties(properties)
    }

    override var build: Int?
        get() = firmwareProperty.build
        set(v) {
            firmwareProperty.build = v
        }

    override var month: Int?
        get() = firmwareProperty.month
        set(v) {
            firmwareProperty.month = v
        }

    override var number: Int?
        get() = firmwareProperty.number
        set(v) {
            firmwareProperty.number = v
        }

    override var year: Int?
        get() = firmwareProperty.year
        set(v) {
            firmwareProperty.year = v
        }

    override var isDev: Boolean?
        get() = firmwareProperty.isDev
        set(v) {
            firmwareProperty.isDev = v
        }

}

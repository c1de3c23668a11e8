/*
 * Ignores every RF update: updateProperties has an empty body, so RF reports never change any
 * field of this active-state property.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.cc.ActiveProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFActiveProperty(p: Device) : ActiveProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {}
}

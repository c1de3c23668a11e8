/*
 * Maps each Update.Dimmer report one to one onto the dimmer fields: on, err_t, off_t, off_p and
 * uout.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.DimmerProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFDimmerProperty(p: Device) : DimmerProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // A list with no Dimmer report leaves every field as it was, and with several such reports
        // the last one wins.
        properties.forEach { update ->
            if (update is Update.Dimmer) {
                dimmerOn = update.on
                dimmerErr_t = update.err_t
                dimmerOff_t = update.off_t
                dimmerOff_p = update.off_p
                dimmerUout = update.uout
            }
        }
    }
}

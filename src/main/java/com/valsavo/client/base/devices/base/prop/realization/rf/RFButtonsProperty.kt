/*
 * Copies btn1 to btn3 from each Update.Buttons into the button fields and skips other update
 * kinds, so the last Buttons report in a list wins.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.ButtonsProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFButtonsProperty(p: Device) : ButtonsProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        properties.forEach { update ->
            if (update is Update.Buttons) {
                // All three buttons are set together from one report, so they never mix values
                // from different reports.
                btn1 = update.btn1
                btn2 = update.btn2
                btn3 = update.btn3
            }
        }
    }
}

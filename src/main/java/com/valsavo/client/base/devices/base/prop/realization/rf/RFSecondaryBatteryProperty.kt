/*
 * Copies the charge and low flag from each Update.SecondaryBattery report, mirroring the
 * primary-battery class but writing the secondary fields.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.SecondaryBatteryProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFSecondaryBatteryProperty(p: Device) : SecondaryBatteryProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Both fields come from the same report, and the last SecondaryBattery report in the list
        // wins.
        properties.forEach { update ->
            if (update is Update.SecondaryBattery) {
                secondaryBatteryCharge = update.battery
                secondaryBatteryIsLow = update.isLow
            }
        }
    }
}

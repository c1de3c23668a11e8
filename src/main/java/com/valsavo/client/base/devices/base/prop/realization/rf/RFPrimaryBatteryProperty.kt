/*
 * Copies the charge and low flag from each Update.PrimaryBattery report. Secondary-battery reports
 * are handled by the separate RFSecondaryBatteryProperty.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.PrimaryBatteryProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFPrimaryBatteryProperty(p: Device) : PrimaryBatteryProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        // Charge and isLow are set together from one report, and the last PrimaryBattery report in
        // the list wins.
        properties.forEach { update ->
            if (update is Update.PrimaryBattery) {
                primaryBatteryCharge = update.battery
                primaryBatteryIsLow = update.isLow
            }
        }
    }
}

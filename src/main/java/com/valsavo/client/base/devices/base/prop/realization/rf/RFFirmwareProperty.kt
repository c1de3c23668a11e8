/*
 * Takes the firmware version from Update.FirmwareVersion reports and ignores other kinds, so the
 * property changes only when such a report arrives.
 */
package com.valsavo.client.base.devices.base.prop.realization.rf

import com.valsavo.client.base.devices.base.prop.realization.base.FirmwareProperty
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

class RFFirmwareProperty(p: Device) : FirmwareProperty<Update>(p) {

    override fun updateProperties(properties: List<Update>) {
        properties.forEach { update ->
            if (update is Update.FirmwareVersion) {
                // Year, month, number, build and isDev are written together, so they always
                // describe the same report.
                year = update.year
                month = update.month
                number = update.number
                build = update.build
                isDev = update.isDev
            }
        }
    }
}

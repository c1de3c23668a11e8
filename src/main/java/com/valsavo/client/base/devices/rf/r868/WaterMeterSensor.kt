/*
 * Models a water meter on top of the battery, tamper, firmware and signal sensor base. Water,
 * serial-number and magnet behaviour are delegated to three property objects, and by default each
 * is built from the same Device. updateProperties passes every update list to the base first and
 * then to each delegate. The meter kind is kept in the device's customData under "kind".
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IMagnetProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISNProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IWaterProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFMagnetProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFSNProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFWaterProperty
import com.valsavo.client.base.devices.rf.abstracted.SecBatteryTamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.utils.asString
import com.valsavo.client.base.utils.safeAddProperty
import com.valsavo.client.base.utils.safeGet
import com.valsavo.client.database.entities.Device

class WaterMeterSensor(
    p: Device,
    private val waterProperty: IWaterProperty<Update> =
        RFWaterProperty(p),
    private val snProperty: ISNProperty<Update> = /// Номер датчика
        RFSNProperty(p),
    private val magnetProperty: IMagnetProperty<Update> = /// Наличие магнита
        RFMagnetProperty(p)
) : SecBatteryTamperFirmwareSignalBatterySensor(p),
    IWaterProperty<Update> by waterProperty,
    ISNProperty<Update> by snProperty,
    IMagnetProperty<Update> by magnetProperty {

    /**
     * Yields "cold" when "kind" is missing or cannot be read as a string, and nothing is stored
     * until the setter runs.
     */
    var kindMeter: String
        get() = p.customData.safeGet("kind")?.asString() ?: "cold"
        set(value) {
            p.customData.safeAddProperty("kind", value)
        }

    /**
     * Each of the four receivers gets the complete list, in the order: base, water, serial number,
     * magnet.
     */
    override fun updateProperties(properties: List<Update>) {
        super<SecBatteryTamperFirmwareSignalBatterySensor>.updateProperties(properties)
        waterProperty.updateProperties(properties)
        snProperty.updateProperties(properties)
        magnetProperty.updateProperties(properties)
    }
}

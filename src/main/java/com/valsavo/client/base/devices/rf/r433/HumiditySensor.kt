/*
 * Models a humidity sensor with tamper and battery reporting by extending
 * TamperSignalBatterySensor and delegating IHumidityProperty to an injectable humidity property.
 * It is open for subclassing, and updateProperties passes each update list to the parent first and
 * then to the humidity property.
 */
package com.valsavo.client.base.devices.rf.r433

import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFHumidityProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.database.entities.Device

open class HumiditySensor(
    p: Device,
    private val humidityProperty: IHumidityProperty<Update> = RFHumidityProperty(p)
) : TamperSignalBatterySensor(p), IHumidityProperty<Update> by humidityProperty {

    override fun updateProperties(properties: List<Update>) {
        super<TamperSignalBatterySensor>.updateProperties(properties)
        humidityProperty.updateProperties(properties)
    }

}

/*
 * Models a humidity sensor as a CCBaseSensor. Its signal, primary-battery, tamper and humidity
 * readings are delegated to property objects built from the same Device unless the caller passes
 * its own. updateProperties first lets the base sensor process the controller list, then hands the
 * same list to each of the four property objects. It also serves as a scenario condition, turning
 * a Condition's operation and value into a humidity threshold state.
 */
package com.valsavo.client.base.devices.cc.sensors

import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCHumidityProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCSignalProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCTamperProperty
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.HumidityValueConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import valsavo.tag.homebuilder.Condition

/**
 * The `by` clauses forward each interface to the same instances that updateProperties refreshes,
 * so values read through the interfaces reflect the latest update.
 */
open class HumiditySensor(p: Device,
                          private val signalProperty: ISignalProperty<PropertyController> = CCSignalProperty(p),
                          private val batteryProperty: IPrimaryBatteryProperty<PropertyController> = CCPrimaryBatteryProperty(p),
                          private val tamperProperty: ITamperProperty<PropertyController> = CCTamperProperty(p),
                          private val humidityProperty: IHumidityProperty<PropertyController> = CCHumidityProperty(p)
) : CCBaseSensor(p),
        IPrimaryBatteryProperty<PropertyController> by batteryProperty,
        IHumidityProperty<PropertyController> by humidityProperty,
        ISignalProperty<PropertyController> by signalProperty,
        ITamperProperty<PropertyController> by tamperProperty,
        CCScenarioCondition {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        // The condition value is parsed as an integer, and anything that is not a whole number
        // falls back to 0; for example "45" gives 45, while "4.5" or "" gives 0.
        return HumidityValueConditionState(p, condition.operation, condition.device.value.toIntOrNull() ?: 0)
    }

    override fun updateProperties(properties: List<PropertyController>) {
        // This override replaces any delegated updateProperties, so the base sensor and every
        // property object must be called explicitly. A delegate left out of this sequence would
        // not see updates.
        super<CCBaseSensor>.updateProperties(properties)
        signalProperty.updateProperties(properties)
        batteryProperty.updateProperties(properties)
        tamperProperty.updateProperties(properties)
        humidityProperty.updateProperties(properties)
    }
}

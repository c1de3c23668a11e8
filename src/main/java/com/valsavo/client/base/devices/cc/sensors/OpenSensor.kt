/*
 * Models an open/close contact sensor as a CCBaseSensor. Its open, signal, primary-battery and
 * tamper readings are delegated to property objects built from the Device unless supplied.
 * updateProperties passes each controller list to the base sensor and then to all four delegates
 * in turn. As a scenario condition, it picks a tamper state or an opened state according to the
 * condition's property id.
 */
package com.valsavo.client.base.devices.cc.sensors

import com.valsavo.client.base.devices.base.prop.interfaces.IOpenProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ISignalProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITamperProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCOpenProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCSignalProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCTamperProperty
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.OpenedConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TamperConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import valsavo.tag.homebuilder.Condition

/**
 * Each constructor parameter both backs its interface through delegation and is refreshed in
 * updateProperties, so injected implementations receive the same updates as the defaults.
 */
class OpenSensor(p: Device,
                 private val openProperty: IOpenProperty<PropertyController> = CCOpenProperty(p),
                 private val signalProperty: ISignalProperty<PropertyController> = CCSignalProperty(p),
                 private val batteryProperty: IPrimaryBatteryProperty<PropertyController> = CCPrimaryBatteryProperty(p),
                 private val tamperProperty: ITamperProperty<PropertyController> = CCTamperProperty(p)
) : CCBaseSensor(p),
        IPrimaryBatteryProperty<PropertyController> by batteryProperty,
        ISignalProperty<PropertyController> by signalProperty,
        IOpenProperty<PropertyController> by openProperty,
        ITamperProperty<PropertyController> by tamperProperty,
        CCScenarioCondition {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        // For id 22 the condition value is ignored and the tamper state is always true. Every
        // other id becomes an opened state in which any value other than "0" counts as open; for
        // example, "1" or "" give true and "0" gives false.
        return when (condition.device.property_id.toInt()) {
            // property 22 is the tamper condition
            22 -> TamperConditionState(p, true)
            else -> OpenedConditionState(p, condition.device.value != "0")
        }
    }

    /**
     * This override takes precedence over the delegated updateProperties, so each property object
     * must be listed here to receive the new controllers.
     */
    override fun updateProperties(properties: List<PropertyController>) {
        super<CCBaseSensor>.updateProperties(properties)
        openProperty.updateProperties(properties)
        signalProperty.updateProperties(properties)
        batteryProperty.updateProperties(properties)
        tamperProperty.updateProperties(properties)
    }
}

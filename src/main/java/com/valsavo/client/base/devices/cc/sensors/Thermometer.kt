/*
 * Models a battery-powered temperature sensor on top of the base sensor, forwarding battery and
 * temperature members to two property objects built from the same Device. Incoming property
 * updates go to the base sensor first, then to both property objects, and finally a -1000
 * temperature reading clears the active flag. The class also turns a scenario condition into a
 * temperature-value condition state.
 */
package com.valsavo.client.base.devices.cc.sensors

import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCTemperatureProperty
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TemperatureValueConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat
import valsavo.tag.homebuilder.Condition

/**
 * The default arguments build both property objects from the same Device, and interface delegation
 * routes their members to those instances.
 */
class Thermometer(
    p: Device,
    private val batteryProperty: IPrimaryBatteryProperty<PropertyController> = CCPrimaryBatteryProperty(p),
    private val temperatureProperty: ITemperatureProperty<PropertyController> = CCTemperatureProperty(p),
) : CCBaseSensor(p), IPrimaryBatteryProperty<PropertyController> by batteryProperty, ITemperatureProperty<PropertyController> by temperatureProperty,
    CCScenarioCondition {

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        return TemperatureValueConditionState(
            p,
            condition.operation,
            condition.device.value.toFloatOrNull() ?: 0f
        )
    }

    override fun updateProperties(properties: List<PropertyController>) {
        // Whatever the base update sets, the loop below runs after it, so a -1000 reading still
        // ends with active false.
        super<CCBaseSensor>.updateProperties(properties)
        batteryProperty.updateProperties(properties)
        temperatureProperty.updateProperties(properties)
        // This loop only ever clears active and never sets it back to true.
        properties.forEach {
            // A temperature reading of -1000 marks the sensor as inactive
            if (it is PropertyControllerFloat && P_ID_TEMPERATURE == it.id && it.value == -1000f) {
                active = false
            }
        }
    }

    companion object {
        /**
         * Matched against each controller id to find the temperature reading.
         */
        const val P_ID_TEMPERATURE: Int = 2
    }
}

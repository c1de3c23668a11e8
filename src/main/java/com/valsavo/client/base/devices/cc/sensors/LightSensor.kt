/*
 * Models a light sensor as a CCBaseSensor whose light-level and primary-battery readings are
 * delegated to property objects created from the Device by default. updateProperties feeds one
 * controller list to the base sensor and then to both delegates. A scenario condition maps to a
 * light threshold state.
 */
package com.valsavo.client.base.devices.cc.sensors

import com.valsavo.client.base.devices.base.prop.interfaces.ILightProperty
import com.valsavo.client.base.devices.base.prop.interfaces.IPrimaryBatteryProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCLightProperty
import com.valsavo.client.base.devices.base.prop.realization.cc.CCPrimaryBatteryProperty
import com.valsavo.client.base.devices.cc.CCBaseSensor
import com.valsavo.client.base.scenarios.domain.CCScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.LightValueConditionState
import com.valsavo.client.database.entities.Device
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController
import valsavo.tag.homebuilder.Condition

class LightSensor(p: Device,
                  private val lightProperty: ILightProperty<PropertyController> = CCLightProperty(p),
                  private val batteryProperty: IPrimaryBatteryProperty<PropertyController> = CCPrimaryBatteryProperty(p)
) : CCBaseSensor(p),
        IPrimaryBatteryProperty<PropertyController> by batteryProperty,
        ILightProperty<PropertyController> by lightProperty,
        CCScenarioCondition {
    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        // The threshold is parsed from the value string; non-integer text such as "12.5" or ""
        // yields 0.
        return LightValueConditionState(p, condition.operation, condition.device.value.toIntOrNull() ?: 0)
    }

    override fun updateProperties(properties: List<PropertyController>) {
        // The base class is named explicitly because the delegated interfaces also declare
        // updateProperties. The base sensor sees the list first, then each delegate reads the same
        // list.
        super<CCBaseSensor>.updateProperties(properties)
        lightProperty.updateProperties(properties)
        batteryProperty.updateProperties(properties)
    }
}

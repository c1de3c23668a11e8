/*
 * Pairs an RF temperature and humidity sensor with two injected properties, which default to
 * RFTemperatureProperty(p) and RFHumidityProperty(p). Updates pass to the
 * TamperFirmwareSignalBatterySensor base and then to each property in turn, and temp, humidity and
 * their failure flags forward to those properties. Both condition overloads work the same way:
 * they derive a comparison and a threshold from which of min and max are set. They then build a
 * temperature or humidity value condition state, chosen by the condition's value.
 */
package com.valsavo.client.base.devices.rf.r868

import com.valsavo.client.base.devices.base.prop.interfaces.IHumidityProperty
import com.valsavo.client.base.devices.base.prop.interfaces.ITemperatureProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFHumidityProperty
import com.valsavo.client.base.devices.base.prop.realization.rf.RFTemperatureProperty
import com.valsavo.client.base.devices.rf.abstracted.TamperFirmwareSignalBatterySensor
import com.valsavo.client.base.devices.rf.update.Update
import com.valsavo.client.base.rf_433.Rf433DevState
import com.valsavo.client.base.scenario.Condition
import com.valsavo.client.base.scenario.RF868CloudCondition
import com.valsavo.client.base.scenario.RFValueCondition
import com.valsavo.client.base.scenarios.domain.CloudScenarioCondition
import com.valsavo.client.base.scenarios.domain.scenario_states.ScenarioState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.HumidityValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.TemperatureValueConditionState
import com.valsavo.client.base.scenarios.domain.scenario_states.condition.UnknownConditionState
import com.valsavo.client.database.entities.Device
import valsavo.tag.homebuilder.OperationType

class TempHumSensor(
    p: Device,
    private val temperatureProperty: ITemperatureProperty<Update> = RFTemperatureProperty(p),
    private val humidityProperty: IHumidityProperty<Update> = RFHumidityProperty(p)
) : TamperFirmwareSignalBatterySensor(p),
    ITemperatureProperty<Update>,
    IHumidityProperty<Update>,
    CloudScenarioCondition {

    companion object {
        const val DEVICE_MODE = "temphum"
    }

    override fun getScenarioConditionDeviceState(condition: Condition): ScenarioState.ScenarioConditionState {
        return if (condition is RFValueCondition) {
            // The comparison is derived from which of the bounds are set
            val operation = when {
                // For example, min 20 with max null gives otGreateOrEqual against 20, min null
                // with max 30 gives otLessOrEqual against 30, and min 20 with max 30 falls through
                // to otNotEqual. Two null bounds compare equal, so that case is otEqual.
                condition.min == condition.max -> OperationType.otEqual
                condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
                condition.min == null && condition.max != null -> OperationType.otLessOrEqual
                else -> OperationType.otNotEqual
            }

            // otNotEqual carries a threshold of 0 rather than either bound, and a null bound under
            // otEqual is replaced by 0 when the state is built.
            val value = when (operation) {
                OperationType.otEqual -> condition.min
                OperationType.otGreateOrEqual -> condition.min
                OperationType.otLessOrEqual -> condition.max
                else -> 0
            }

            // Only the Temperature and Humidity RF states produce a value state; temperature
            // receives the threshold converted to Float, and humidity receives it unchanged.
            when (condition.value) {
                Rf433DevState.Temperature.state -> TemperatureValueConditionState(
                    device = p,
                    direction = operation,
                    value = value?.toFloat() ?: 0f
                )
                Rf433DevState.Humidity.state -> HumidityValueConditionState(
                    device = p,
                    direction = operation,
                    value = value ?: 0
                )
                else -> UnknownConditionState
            }
        } else {
            // Conditions that are not RFValueCondition are resolved by the base class.
            super.getScenarioConditionDeviceState(condition)
        }
    }

    override fun updateProperties(properties: List<Update>) {
        // Updates go to the base class first, then to temperature, then to humidity, and each
        // receives the full update list.
        super<TamperFirmwareSignalBatterySensor>.updateProperties(properties)
        temperatureProperty.updateProperties(properties)
        humidityProperty.updateProperties(properties)
    }

    override fun getScenarioConditionDeviceState(condition: RF868CloudCondition): ScenarioState.ScenarioConditionState {
        // The same bound rules as the RF overload apply here, using the cloud condition's min and
        // max.
        val operation = when {
            condition.min == condition.max -> OperationType.otEqual
            condition.min != null && condition.max == null -> OperationType.otGreateOrEqual
            condition.min == null && condition.max != null -> OperationType.otLessOrEqual
            else -> OperationType.otNotEqual
        }

        val value: Float? = when (operation) {
            OperationType.otEqual -> condition.min
            OperationType.otGreateOrEqual -> condition.min
            OperationType.otLessOrEqual -> condition.max
            else -> 0f
        }

        // For humid.val, toInt truncates toward zero, so min 45.7 with no max becomes a
        // greater-or-equal check against 45, while temperature.val keeps the Float. Any other key
        // gives UnknownConditionState without reaching the base class.
        return when (condition.value) {
            "temperature.val" -> TemperatureValueConditionState(
                device = p,
                direction = operation,
                value = value?.toFloat() ?: 0f
            )
            "humid.val" -> HumidityValueConditionState(
                device = p,
                direction = operation,
                value = value?.toInt() ?: 0
            )
            else -> UnknownConditionState
        }
    }

    /**
     * temp, humidity and their failure flags store nothing here; reads and writes go to the
     * temperature and humidity properties.
     */
    override var temp: Float
        get() = temperatureProperty.temp
        set(value) {
            temperatureProperty.temp = value
        }
    override var tempFailure: Boolean?
        get() = temperatureProperty.tempFailure
        set(value) {
            temperatureProperty.tempFailure = value
        }

    override var humidity: Float
        get() = humidityProperty.humidity
        set(value) {
            humidityProperty.humidity = value
        }
    override var humidityFailure: Boolean?
        get() = humidityProperty.humidityFailure
        set(value) {
            humidityProperty.humidityFailure = value
        }
}

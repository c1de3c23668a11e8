/*
 * Models every trigger condition a device scenario can test as a closed set of subtypes, each also
 * a DeviceScenarioState. Because the class is sealed, a when over Condition can cover every case
 * without an else branch.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

sealed class Condition : DeviceScenarioState {
    data class Security(val isEnabled: Boolean) : Condition()

    data class Movement(val movement: Boolean) : Condition()

    data class Smoke(val smoke: Boolean) : Condition()

    data class Gas(val gas: Boolean) : Condition()

    data class Leakage(val leakage: Boolean) : Condition()

    data class Open(val open: Boolean) : Condition()

    data class GlassBreaking(val breaking: Boolean) : Condition()

    data class ButtonOnOff(val turnOn: Boolean) : Condition()

    data class ButtonClicked(val buttonNumber: Int) : Condition()

    /**
     * Holds no value, so as a data object every reference to it is equal.
     */
    data object ButtonToggle : Condition()

    data object Tamper : Condition()

    /**
     * Each threshold variant holds a single Int bound, named max or min.
     */
    data class ThermometerLessThen(val max: Int) : Condition()
    data class ThermometerGreaterThen(val min: Int) : Condition()
    data class HumidityLessThen(val max: Int) : Condition()
    data class HumidityGreaterThen(val min: Int) : Condition()
    data class LightLessThen(val max: Int) : Condition()
    data class LightGreaterThen(val min: Int) : Condition()
}

package com.valsavo.client.base.scenarios.domain.scenario_configuration

/**
 * Состояние устройства, как оно отображается на интерфейсе.
 * Состоит из состояния устройства и названия, как оно будет отображено на интерфейсе.
 * Состояние устройства представлено DeviceScenarioState.
 */
sealed interface DeviceStateUIOptionHolder {

    /**
     * Several holders compute this in a getter, so a read may return a new instance.
     */
    val state: DeviceScenarioState

    /**
     * String resource id from com.valsavo.client.strings.R shown as the option name.
     */
    val stateNameRes: Int
}

package com.valsavo.client.base.scenarios.domain.scenario_configuration

/**
 * Состояние устройства, как его использует сценарий.
 * Может представлять как состояние устройства, так и его действие.
 */
sealed interface DeviceScenarioState

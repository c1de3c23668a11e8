/*
 * Sealed base for condition option holders, also typed as DeviceStateUIOptionHolder.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

sealed class DeviceConditionStateUIOptionHolder : DeviceStateUIOptionHolder

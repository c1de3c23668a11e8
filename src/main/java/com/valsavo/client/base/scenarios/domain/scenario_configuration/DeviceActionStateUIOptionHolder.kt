/*
 * Sealed base for action option holders that adds no members of its own.
 */
package com.valsavo.client.base.scenarios.domain.scenario_configuration

sealed class DeviceActionStateUIOptionHolder : DeviceStateUIOptionHolder

/*
 * Lets a condition build one scenario Condition, given whether any action targets 433 Wi-Fi.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import com.valsavo.client.base.scenario.Condition

interface ConditionSupportedByDeviceConfig {
    fun mapToCloudSyncForm(anyActionTargetIs433Wifi: Boolean): Condition
}

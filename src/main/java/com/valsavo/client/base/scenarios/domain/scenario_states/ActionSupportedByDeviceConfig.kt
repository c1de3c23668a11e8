/*
 * Lets a scenario action build a scenario Action via mapToCloudSyncForm.
 */
package com.valsavo.client.base.scenarios.domain.scenario_states

import com.valsavo.client.base.scenario.Action

interface ActionSupportedByDeviceConfig {
    fun mapToCloudSyncForm(): Action
}

/*
 * Rejects every device and every group, since both checks return false whatever is passed in.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioActionCloudDeviceFilter : ScenarioActionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean {
        return false
    }

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }

}

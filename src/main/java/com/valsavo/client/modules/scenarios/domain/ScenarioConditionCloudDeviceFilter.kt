/*
 * Accepts only devices whose type is 868 RF, except Rf868RollerPanel and Rf868BallValve. Groups
 * never pass.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioConditionCloudDeviceFilter : ScenarioConditionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean {
        // The two exclusions compare exact types, so every other 868 RF type passes.
        return device.deviceType.is868Rf()
                && device.deviceType != DeviceType.Rf868RollerPanel
                && device.deviceType != DeviceType.Rf868BallValve
    }

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }
}

/*
 * Accepts ball valve sensors in any mode, and a WifiRelay2k32 only when its deviceMode is exactly
 * "roller". No group passes.
 */
package com.valsavo.client.modules.scenarios.domain

import com.valsavo.client.base.devices.base.devices.helper.isBallValveSensor
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.base.entities_utils.deviceType
import com.valsavo.client.database.entities.Device
import com.valsavo.client.database.entities.Groupment

object ScenarioActionForRollerPanelDeviceFilter : ScenarioActionDeviceFilter() {
    override suspend fun isDeviceMatchFilter(device: Device): Boolean {
        // && binds tighter than ||, so the roller mode check applies only to WifiRelay2k32 and
        // never to ball valve sensors.
        return device.deviceType.isBallValveSensor() || device.deviceType == DeviceType.WifiRelay2k32 && device.deviceMode == "roller"
    }

    override suspend fun isGroupMatchFilter(group: Groupment): Boolean {
        return false
    }

}

/*
 * When invoked with a flow collector, asks the control center manager to request the device list
 * again.
 */
package com.valsavo.client.modules.control_center

import kotlinx.coroutines.flow.FlowCollector

import valsavo.tag.homebuilder.Device

class DeviceListRefresher(
    private val manager: ControlCenterManager
) {
    suspend operator fun invoke(collector: FlowCollector<List<Device>>) {
        manager.getDeviceList()
    }
}

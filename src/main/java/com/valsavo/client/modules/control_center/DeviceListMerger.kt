/*
 * Concatenates the device list and the scenarios into one new list, devices first.
 */
package com.valsavo.client.modules.control_center

import valsavo.tag.homebuilder.Device

class DeviceListMerger {
    operator fun invoke(deviceList: List<Device>, scenarios: List<Device>) =
        deviceList + scenarios
}

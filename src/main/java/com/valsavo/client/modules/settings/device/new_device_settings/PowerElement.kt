package com.valsavo.client.modules.settings.device.new_device_settings

import com.valsavo.client.base.devices.types.DeviceType

// The power element (battery type) of each device type. The table is not in the tree, so no type
// names one and the row's text stays empty.
internal fun DeviceType.Companion.getPowerElementOrEmpty(type: DeviceType): String = ""

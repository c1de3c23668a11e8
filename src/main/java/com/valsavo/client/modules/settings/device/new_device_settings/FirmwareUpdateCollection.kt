/*
 * Feeds a Boolean firmware flow into a FirmwareUpdateCollector bound to this activity, suspending
 * while collecting.
 */
package com.valsavo.client.modules.settings.device.new_device_settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal suspend fun DeviceSettingsActivityNew.collectFirmwareUpdate(scope: CoroutineScope, flow: Flow<Boolean>) {
    flow.collect(FirmwareUpdateCollector(scope, this))
}

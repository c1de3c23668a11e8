/*
 * Collects device-mode values from the flow, passing each one to a DeviceStateCollector built with
 * the given scope and activity.
 */
package com.valsavo.client.modules.devices.control.teplolux

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class DeviceStateCollection(
    private val flow: Flow<TeploluxDeviceMode>,
    private val activity: TeploluxDeviceControlActivity,
) {
    suspend fun run(scope: CoroutineScope) {
        flow.collect(DeviceStateCollector(scope, activity))
    }
}

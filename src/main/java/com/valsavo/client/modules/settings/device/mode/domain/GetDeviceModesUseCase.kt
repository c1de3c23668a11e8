/*
 * Suspending contract listing a device channel's current modes, with the channel defaulting to
 * zero.
 */
package com.valsavo.client.modules.settings.device.mode.domain

interface GetDeviceModesUseCase {

    suspend fun getModes(deviceNaturalId: String, channel: Int = 0): List<DeviceMode>
}

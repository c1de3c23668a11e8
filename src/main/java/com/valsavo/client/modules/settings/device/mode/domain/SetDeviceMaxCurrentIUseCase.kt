/*
 * Contract for writing a maxI current value to a given channel of a device found by natural id.
 */
package com.valsavo.client.modules.settings.device.mode.domain

interface SetDeviceMaxCurrentIUseCase {

    suspend fun setMaxCurrentI(deviceNaturalId: String, channel: Int, maxI: Float)
}

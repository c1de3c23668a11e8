/*
 * Suspending contract that fetches a device channel's maximum current as a nullable Float.
 */
package com.valsavo.client.modules.settings.device.mode.domain

interface GetDeviceMaxCurrentICase {

    suspend fun getMaxCurrentI(deviceNaturalId: String, channel: Int): Float?
}

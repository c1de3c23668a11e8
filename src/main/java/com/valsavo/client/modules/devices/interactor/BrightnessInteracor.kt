/*
 * Interface for streaming a device's brightness as an Int and setting a new value, both keyed by
 * naturalId.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface BrightnessInteracor {

    fun getBrightness(naturalId: String): Flow<Int>

    suspend fun setBrightness(naturalId: String, brightness: Int)
}

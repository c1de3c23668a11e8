/*
 * Interface for watching a device's on state and changing it, where isOn is optional.
 */
package com.valsavo.client.modules.devices.interactor

import kotlinx.coroutines.flow.Flow

interface DevicePowerInteractor {

    fun isPowerOn(naturalId: String): Flow<Boolean>

    suspend fun togglePower(naturalId: String, isOn: Boolean? = null)
}
